/*
 * Models a directed link between two Node objects that carries a set of string labels and an
 * integer weight. Equality and hashing look only at the two endpoints, so edges with the same
 * source and target are equal whatever their labels or weight. Graph.addEdge relies on this to
 * merge labels. The other methods test for self-loops and reversed endpoints, swap endpoints and
 * render labels as text.
 */
package summarizer;

import java.util.HashSet;
import java.util.Set;

public class Edge {

	private Node source, target;

	/**
	 * A HashSet drops duplicate labels, and its iteration order (and so the label order in
	 * getLabel and toString) is not fixed.
	 */
	private Set<String> labels;

	private int weight;

	public Edge(Node source, Node target) {

		this.source = source;
		this.target = target;
		this.labels = new HashSet<String>();

	}

	public Edge(Node source, Node target, String label) {

		this(source, target);

		this.labels.add(label);
	}

	/**
	 * Unlike the other two constructors, this one sets the weight and starts with no labels. The
	 * other constructors leave the weight at 0.
	 */
	public Edge(Node source, Node target, int weigth) {

		this.source = source;
		this.target = target;
		this.weight = weigth;
		this.labels = new HashSet<String>();

	}

	public Node getSource() {
		return source;
	}

	public void setSource(Node source) {		
		this.source = source;
	}

	public Node getTarget() {
		return target;
	}

	public void setTarget(Node target) {
		this.target = target;
	}

	public int getWeigth() {
		return weight;
	}

	public void setWeigth(int weigth) {
		this.weight = weigth;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((source == null) ? 0 : source.hashCode());
		result = prime * result + ((target == null) ? 0 : target.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Edge other = (Edge) obj;
		if (source == null) {
			if (other.source != null)
				return false;
		} else if (!source.equals(other.source))
			return false;
		if (target == null) {
			if (other.target != null)
				return false;
		} else if (!target.equals(other.target))
			return false;
		return true;
	}

	/**
	 * Joins the labels with ", " and cuts the trailing separator, so {"a","b"} gives "a, b" in
	 * some order and no labels gives "". The length check keeps substring off the empty string.
	 */
	public String getLabel() {

		String label = "";

		for (String edgeLabel : this.labels) {
			label += edgeLabel + ", ";
		}

		if (label.length() >= 2) {
			label = label.substring(0, label.length() - 2);
		}

		return label;
	}

	public void addLabel(String label) {

		this.labels.add(label);

	}

	@Override
	public String toString() {

		String result = "";
		String a = "", b = "";

		if (this.source != null)
			a = source.toString();

		if (this.target != null)
			b = target.toString();

		// Labelled edges print as "(src, a - b, tgt)" and unlabelled ones as "src -> tgt". A null
		// endpoint prints as empty.
		if (this.labels.size() != 0) {

			String label = "";

			for (String edgeLabel : this.labels) {

				label += edgeLabel + " - ";

			}

			if (label.length() >= 3)
				label = label.substring(0, label.length() - 3);

			result = "(" + a + ", " + label + ", " + b + ")";

		} else {

			result = a + " -> " + b;

		}

		return result;
	}

	public boolean isAutoEdge() {

		// Calls equals on the source, so the source must be non-null.
		return this.source.equals(this.target);
	}

	/**
	 * True when the endpoints are swapped: a->b is the inverse of b->a. The same object counts
	 * only if it is a self-loop.
	 */
	public boolean isInverseOf(Object obj) {

		if (this == obj)
			return isAutoEdge();
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Edge other = (Edge) obj;
		if (source == null) {
			if (other.target != null)
				return false;			
		} else if (!source.equals(other.target))			
			return false;
		if (target == null) {
			if (other.source != null)
				return false;			
		} else if (!target.equals(other.source))
			return false;
		return true;

	}

	/**
	 * Checks the source first, so a self-loop returns the node itself. Returns null when the node
	 * is neither endpoint.
	 */
	public Node getOtherPoint(Node node) {

		Node point = null;

		if (this.source.equals(node))
			point = this.target;
		else if (this.target.equals(node))
			point = this.source;

		return point;
	}

	public Edge getCopy() {

		Edge copy = new Edge(this.source.getCopy(), this.target.getCopy());

		for (String label : this.labels) {

			copy.addLabel(label);

		}

		copy.setWeigth(this.weight);

		return copy;

	}

	/**
	 * Replaces only the first endpoint that equals node1, checking the source first, so a
	 * self-loop changes only its source.
	 */
	public void setOtherPointSource(Node node1, Node node2) {
		if (node1.equals(source)) {
			source = node2;
		} else if (node1.equals(target)) {
			target = node2;
		}

	}

	public boolean isFullRelevant() {
		if (this.getSource() != null && this.getTarget() != null) {
			if (this.getSource().isRelevant() && this.getTarget().isRelevant()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * e1 and e2 are distinct objects with equal endpoints. The two set hashes printed are equal
	 * because each set sums endpoint-only edge hashes.
	 */
	public static void main(String args[]) {

		Node a = new Node(1), b = new Node(2);

		Edge e1 = new Edge(a, a), e2 = new Edge(a, a), e3 = new Edge(a, b);

		Set<Edge> edges1 = new HashSet<>();

		edges1.add(e3);
		edges1.add(e2);

		Set<Edge> edges2 = new HashSet<>();
		edges2.add(e3);
		edges2.add(e1);

		System.out.println(edges1.hashCode());
		System.out.println(edges2.hashCode());

	}

}
