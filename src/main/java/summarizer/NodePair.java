package summarizer;

import java.util.List;

/**
 * Two nodes of a graph between which paths are searched, source first.
 */
public class NodePair {

	private Node source;

	private Node target;

	public NodePair(Node source, Node target) {
		this.source = source;
		this.target = target;
	}

	/**
	 * Pairs source, or the node at index when source is null, with each node after index, then
	 * goes on with the next index until pairs holds total pairs. Starting from null, 0 and
	 * n(n-1)/2, each unordered pair of distinct nodes comes once, the earlier node as source.
	 */
	public static List<NodePair> get2x2Combinations(Node source, List<NodePair> pairs, List<Node> nodes, int index, int total) {
		if (pairs.size() >= total || index >= nodes.size()) {
			return pairs;
		}
		if (source == null) {
			source = nodes.get(index);
		}
		for (int i = index + 1; i < nodes.size(); i++) {
			pairs.add(new NodePair(source, nodes.get(i)));
		}
		return get2x2Combinations(null, pairs, nodes, index + 1, total);
	}

	public Node getSource() {
		return source;
	}

	public Node getTarget() {
		return target;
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
		NodePair other = (NodePair) obj;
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

	@Override
	public String toString() {
		return "(" + source + ", " + target + ")";
	}
}
