import java.util.NoSuchElementException;

/**
 * An implementation of a singly-linked list.
 */
public class LinkedList<E> {
    // Nested Node class
    private static class Node<E> {
        // Constructor
        public Node(E data, Node<E> next) {
            this.data = data;
            this.next = next;
        }

        public E data; // the node data
        public Node<E> next; // reference to the next node on the list
    } // end of class Node

    // Instance data members
    private Node<E> head; // reference to head (first) node
    private int count; // number of items stored in the list

    /**
     * Return the first element in the list.
     * 
     * @return the first element in the list.
     */
    public E peek() {
        if (head == null)
            return null; // empty list
        else
            return head.data;
    }

    public void removeTop() {
        // Removes by value, so if an equal element sits before the head this still removes the
        // head; an empty list throws NullPointerException here.
        remove(head.data);
    }

    /**
     * Inserts an element at the front of the list.
     * 
     * @param e
     *            the element to add to the list.
     */
    public void addToFront(E e) {
        // Requires a new Node, whose data refers to element and whose
        // next refers to the old head.
        head = new Node<E>(e, head);

        // Update count to reflect that we have added an element.
        count++;

    } // end of addToFront

    /**
     * Remove the first occurrence of an element from the list.
     * 
     * @param e
     *            the element to be removed.
     */
    public void remove(E e) {
        Node<E> lastNode = null;
        Node<E> currentNode = head;

        // Look for an occurrence of element.
        while ((currentNode != null) && (!currentNode.data.equals(e))) {
            lastNode = currentNode;
            currentNode = currentNode.next; // Now currentNode could be null.
        }

        if (currentNode == null)
            throw new NoSuchElementException(); // The item was not found.

        // Now, currentNode is not null, find it.
        if (count > 0) {
            // If lastNode is also not null, then we are removing an
            // element in middle of list other than the first one.
            if (lastNode != null) {
                lastNode.next = currentNode.next; // by-pass currentNode
            } else {
                // We are removing the first element of list.
                head = head.next;
            }

            // Update the count of how many elements are in the list.
            count--;

        } // end of if (count > 0)
    } // end of remove

    /**
     * Return the number of elements in the list.
     * 
     * @return the number of elements in the list.
     */
    public int size() {
        return count;
    }

    /**
     * Clear the list.
     */
    public void clear() {
        head = null;
        count = 0;
    }

    /**
     * Iterator returns an object that allows for the iteration over the elements in this list.
     *
     * @return an object that allows for the iteration over the elements in this list.
     */
    public LinkedList<E>.Iterator iterator() {
        // Create a new LinkedList.Iterator object, which can be used to
        // access items in this list.

        return new Iterator();
    }

    // The Iterator class
    public class Iterator // an inner class
    {
        // Constructor
        public Iterator() {
            currentNode = head; // Start at the head node.
        }

        // Instance data members
        private Node<E> currentNode;

        // Public methods
        /**
         * Determine if the iterator has any more elements in the list.
         *
         * @return true if there are more elements in the iterator.
         */
        public boolean hasNext() {
            // A null element stops iteration even if more nodes follow it.
            if ((currentNode == null) || (currentNode.data == null))
                return false;
            else
                // The node parameter refers to a valid object. Return true
                // indicating there are more elements in list.
                return true;
        }

        /**
         * Return the next element in the iterator or null if there are no more elements.
         *
         * @return the next element in the iterator or null if there are no more elements.
         */
        public E next() {
            if (currentNode == null)
                return null; // Empty list.
            else {
                // Return a reference to the current node data, but first advance
                // the currentNode to refer to the next node in list.
                E nodeData = currentNode.data;
                currentNode = currentNode.next;
                return nodeData;
            }
        }
    } // end of iterator
} // end of LinkedList
