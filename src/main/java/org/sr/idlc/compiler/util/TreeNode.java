/*
 * Node of a generic tree with a parent link and a list of children in insertion order; a root
 * node's parent is null.
 */
package org.sr.idlc.compiler.util;

import java.util.Vector;

public class TreeNode<T> {
	
	public T data;
	public TreeNode<T> parent;
	public Vector<TreeNode<T>> children = new Vector<TreeNode<T>>();
	
	public TreeNode(TreeNode<T> parent, T data) {
		this.parent = parent;
		this.data = data;
	}
	
	public int childrenSize() {
		return children.size();
	}
	
	public TreeNode<T> getChild(int i) {
		return children.get(i);
	}
	
	public T getData() {
		return data;
	}

}
