/**
 * Simple exception class to be thrown when an appropriate operation is
 * performed on an empty Stack, such as a pop() or top() method call.
 *
 */
public class StackEmptyException extends Exception {
	
	/**
	 * Default constructor.
	 */
	public StackEmptyException() {
		
	}

}
