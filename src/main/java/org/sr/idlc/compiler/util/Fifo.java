/*
 * First-in first-out queue backed by a Vector; pop removes the oldest item and throws when the
 * queue is empty.
 */
package org.sr.idlc.compiler.util;

import java.util.Vector;

public class Fifo<T> {
	
	private Vector<T> items = new Vector<T>();
	
	public void add(T item) {
		items.add(item);
	}
	
	public T pop() {
		return items.remove(0);
	}
	
	public int size() {
		return items.size();
	}

}
