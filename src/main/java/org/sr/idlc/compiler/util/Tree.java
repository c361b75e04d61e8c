package org.sr.idlc.compiler.util;

/**
 * A tree with a cursor: node opens a child under current and moves into it, leaf adds one and
 * stays. The root holds no data.
 */
public class Tree<T> {
	
	public TreeNode<T> root = new TreeNode<T>(null, null);
	public TreeNode<T> current = root;
	
	public TreeNode<T> node(T data) {
		current = leaf(current, data);
		return current;
	}
	
	public TreeNode<T> leaf(T data) {
		return leaf(current, data);
	}
	
	/**
	 * Adds under any parent without moving current; node() reuses this and then steps into the new
	 * child.
	 */
	public TreeNode<T> leaf(TreeNode<T> parent, T data) {
		TreeNode<T> node = new TreeNode<T>(parent, data);
		parent.children.add(node);
		return node;
	}
	
	public void setCurrent(TreeNode<T> node) {
		current = node;
	}

}
