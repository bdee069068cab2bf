/**
 * Class that defines a simple generic Stack Abstract Data Type. Built using a
 * LinkedList.
 *
 * @param <E> the type of data objects that will be stored in the Stack
 */
public class Stack<E> {

	/** LinkedList that will store the elements of the Stack */
	protected LinkedList<E> list;

	/**
	 * Default constructor.
	 */
	public Stack() {
		list = new LinkedList<E>();
	}

	/**
	 * Adds a new data object to the top of the Stack.
	 * 
	 * @param e the data object to be added
	 */
	public void push(E e) {
		// The front of the list is the top of the stack, so push, pop and top all work at one end.
		list.addToFront(e);
	}
	
	/**
	 * Removes the data object currently on the top of the Stack.
	 * 
	 * @throws StackEmptyException if the Stack currently contains no elements
	 */
	public void pop() throws StackEmptyException{
		// Checking the size first makes an empty pop throw the checked StackEmptyException rather
		// than depending on how the list behaves when empty.
		if (list.size() == 0) {
			throw new StackEmptyException();
		} else {
			list.removeTop();
		}
	}
	
	/**
	 * Read-only access to the data object that currently resides on the top of
	 * the Stack.
	 * 
	 * @return the data object on the top of the stack
	 * @throws StackEmptyException if the Stack currently contains no elements
	 */
	public E top() throws StackEmptyException {
		if (list.size() == 0) {
			throw new StackEmptyException();
		} else {
			// The element is returned, not removed; pop discards the top without returning it.
			return list.peek();
		}
	}
	
	/**
	 * Determines if the Stack is currently empty (has no elements).
	 * 
	 * @return true if no elements reside in the Stack, false otherwise
	 */
	public boolean isEmpty() {
		if (list.size() > 0) { return false; }
		else { return true; }
	}
	
	/**
	 * Returns the current number of elements in the Stack.
	 * 
	 * @return the size of the Stack
	 */
	public int size() {
		return list.size();
	}

}
