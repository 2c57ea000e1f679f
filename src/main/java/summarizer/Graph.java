/*
 * Holds a set of Node objects and a set of Edge objects, plus a side set of hidden self-loops and
 * scoring values (f-measure, recall, precision) that are set from outside. compareTo ranks graphs
 * by these scores. Because edges are keyed by their endpoints, addEdge folds the labels of
 * parallel edges into one edge. getNormalizedGraph rewrites self-loops as suffixes on node labels.
 * Nodes may wrap nested graphs, which getSize, getSubgraph and getAvaiableNodeID walk. The set
 * getters return the live sets, so callers that mutate them change the graph.
 */
package summarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class Graph implements Comparable<Graph> {

	private int id;

	private String name; 
	private int directed = 1;

	private Set<Edge> edges;
	private Set<Node> nodes;


	/**
	 * Self-loops taken out by hideAutoEdges, kept until showAutoEdges puts them back.
	 */
	private Set<Edge> autoEdges;

	private double fMeasure;
	private double recall;
	private double precision;

	private boolean pathFinded;

	public Graph() {
		this.name = "Empty Graph";
		this.edges = new HashSet<Edge>();
		this.nodes = new HashSet<Node>();
		this.autoEdges = new HashSet<Edge>();
	}

	public boolean containsAnyFullRelevantEdge(){
		for (Edge e : this.edges) {
			if(e.isFullRelevant()){
				return true;
			}
		}
		return false;		
	}

	public boolean containsSubgraph() {		
		for (Node n : this.nodes) {
			if(n.isSubgraph()){
				return true;
			}
		}
		return false;
	}

	/**
	 * Sorting uses Node's natural ordering.
	 */
	public List<Node> getRelevantNodes() {
		List<Node> rNodes = new ArrayList<Node>();
		for (Node node : this.nodes) {
			if (node.isRelevant()) {
				rNodes.add(node);
			}
		}
		Collections.sort(rNodes);
		return rNodes;
	}

	public void hideAutoEdges() {

		for (Edge e : this.edges) {
			if (e.isAutoEdge()) {
				this.autoEdges.add(e);
			}
		}

		// The removal happens after the loop because removing from edges while iterating it with
		// for-each would throw ConcurrentModificationException.
		this.edges.removeAll(this.autoEdges);
	}

	public void showAutoEdges() {

		for (Edge e : this.autoEdges) {
			this.edges.add(e);
		}

		this.autoEdges.clear();
	}

	/**
	 * Each pass copies the node and edge references into a new graph and folds one self-loop into
	 * its node label. It then breaks out at once, since the fold removes an edge from the set
	 * being iterated, and recurses until no self-loop is left. For example, node 3 labelled "Car"
	 * with loop label "part" becomes "Car (part)". The Node objects are shared, so label changes
	 * also show in the original graph.
	 */
	public Graph getNormalizedGraph(boolean alreadyNormal) {
		if (alreadyNormal) {
			return this;
		} else {
			Graph graph = new Graph();
			graph.setName(this.getName());
			graph.getNodes().addAll(this.getNodes());
			graph.getEdges().addAll(this.getEdges());
			Set<Edge> edges = graph.getEdges();
			boolean completedNormalization = true;
			for (Edge e : edges) {
				if (e.isAutoEdge()) {
					graph.appendAutoEdgeToLabelNode(e.getSource().getId(), e.getLabel());
					completedNormalization = false;
					break;
				}
			}
			if (!completedNormalization) {
				graph = graph.getNormalizedGraph(false);
			} else {
				graph.getNormalizedGraph(true);
			}
			return graph;
		}
	}

	/**
	 * Appends " (label)" to the first node with this id, then removes the first edge whose two
	 * endpoints have that id. The break is needed because of the removal inside the for-each.
	 */
	public void appendAutoEdgeToLabelNode(int id, String label) {

		for (Node n : this.nodes) {
			if (n.getId() == id) {
				n.setLabel(n.getLabel() + " (" + label + ")");
				break;
			}
		}

		for (Edge e : this.edges) {
			if (e.getSource().getId() == id && e.getTarget().getId() == id) {
				this.edges.remove(e);
				break;
			}
		}

	}
	/**
	 * Removes by endpoint equality, so any edge with the same source and target goes regardless of
	 * its labels.
	 */
	public void removeEdgeByNode(Edge e) {
		this.edges.remove(e);

	}

	public void removeEdgeByNode(Node oldNode) {
		Iterator<Edge> iter = edges.iterator();
		while (iter.hasNext()) {
			Edge e = iter.next();
			if (e.getSource().equals(oldNode) || e.getTarget().equals(oldNode)) {
				iter.remove();
			}
		}

	}

	public void removeNodeByID(int id) {

		Iterator<Node> iter = this.nodes.iterator();
		while (iter.hasNext()) {
			Node node = iter.next();
			if (node.getId() == id) {
				iter.remove();
			}
		}

	}
	/**
	 * When an edge with the same endpoints exists and its joined label does not contain the new
	 * label as a substring, the new joined label is added as one label. remove(edge) then drops
	 * the existing edge, which is equal, and nedge re-adds it. Trace: existing a->b {"x"} plus
	 * a->b {"y"} gives a->b {"x","y"}. If the label is already contained, add is a no-op on the
	 * set, so labels like "part" under "has part" are not merged.
	 */
	public void addEdge(Edge edge) {

		if (this.edges.size() > 0) {
			Edge nedge = null;
			for (Edge e : this.edges) {
				if (e.equals(edge)) {

					if (!e.getLabel().contains(edge.getLabel())) {

						e.addLabel(edge.getLabel());
						nedge = e;
						this.edges.remove(edge);
						break;
					}
				}
			}
			if (nedge != null) {
				this.edges.add(nedge);
			} else {
				this.edges.add(edge);
			}
		} else {
			this.edges.add(edge);
		}

	}

	/**
	 * Rebuilds the node set from the edge endpoints only, so nodes with no edges are dropped.
	 * Hidden auto edges are not consulted.
	 */
	public void eliminateAloneNodes() {

		Set<Node> nodes = new HashSet<Node>();

		for (Edge edge : this.edges) {

			nodes.add(edge.getSource());
			nodes.add(edge.getTarget());

		}

		this.nodes = nodes;

	}

	public Set<Edge> getNodeEdges(Node node) {

		Set<Edge> edges = new HashSet<Edge>();

		for (Edge edge : this.edges) {

			if (edge.getSource().equals(node) || edge.getTarget().equals(node)) {
				edges.add(edge);
			}

		}

		return edges;
	}

	/**
	 * Edges are equal by endpoints, so the set holds at most one match. Returns "" when there is
	 * none.
	 */
	public String getEdgeLabelByNodes(Node source, Node target) {

		String edgeLabel = "";

		for (Edge edge : this.edges) {

			if (edge.getSource().equals(source) && edge.getTarget().equals(target)) {
				edgeLabel = edge.getLabel();
				break;
			}

		}

		return edgeLabel;

	}

	public Edge getEdgeByNodes(Node source, Node target) {
		Edge e = null;
		for (Edge edge : this.edges) {

			if (edge.getSource().equals(source) && edge.getTarget().equals(target)) {
				e = edge;
				break;
			}

		}

		return e;
	}

	/**
	 * On no match the loop leaves node set to the last node visited, so the result is null only
	 * for an empty set. getNodeByID behaves the same way.
	 */
	public Node getNodeByLabel(String name) {

		Node node = null;
		Iterator<Node> iter = this.nodes.iterator();

		while (iter.hasNext()) {
			node = iter.next();
			if (node.getLabel().equals(name)) {
				break;
			}
		}

		return node;
	}

	public Node getNodeByID(int id) {

		Node node = null;
		Iterator<Node> iter = this.nodes.iterator();

		while (iter.hasNext()) {
			node = iter.next();
			if (node.getId() == id) {
				break;
			}
		}

		return node;
	}

	public boolean addNode(Node node) {

		return this.nodes.add(node);
	}

	public int isDirected() {
		return directed;
	}

	public void setDirected(int directed) {
		this.directed = directed;
	}

	public Set<Edge> getEdges() {
		return edges;
	}

	public void setEdges(Set<Edge> edges) {
		this.edges = edges;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Set<Node> getNodes() {
		return nodes;
	}

	public void setNodes(Set<Node> nodes) {
		this.nodes = nodes;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Looks for the edge n2->n1 and returns "label2 -> label1", or "" if that edge is absent.
	 */
	public String getInverseDirectional(Node n1, Node n2) {

		String str = "";
		for (Edge e : this.edges) {

			if (e.getSource().equals(n2) && e.getTarget().equals(n1)) {

				str = n2.getLabel() + " -> " + n1.getLabel();

				break;
			}

		}

		return str;

	}

	@Override
	public String toString() {

		String graph = "";

		graph += this.getName() + " {\n";

		graph += "Vertices [ ";

		for (Node n : this.nodes) {

			graph += n.toString() + ", ";

		}
		graph = graph.substring(0, graph.length() - 2);

		graph += " ]\n";

		graph += "Edges [ ";

		for (Edge e : this.edges) {

			graph += e.toString() + ", ";

		}
		graph = graph.substring(0, graph.length() - 2);

		graph += " ]";

		graph += "\n}";

		return graph;
	}

	public boolean contains(Node node) {

		for (Node n : this.nodes) {

			if (n.equals(node)) {
				return true;
			}

		}

		return false;
	}

	public boolean contains(Edge edge) {

		for (Edge e : this.edges) {

			if (e.equals(edge)) {
				return true;
			}

		}

		return false;
	}

	/**
	 * Only self-loops still in edges are found; hidden ones in autoEdges are not.
	 */
	public Set<Edge> getAutoEdges(Node node) {

		Set<Edge> autoedges = new HashSet<Edge>();

		for (Edge edge : this.edges) {
			if (edge.isAutoEdge() && edge.getSource().equals(node)) {
				autoedges.add(edge);
			}
		}

		return autoedges;
	}

	public void addEdges(Set<Edge> edges) {
		this.edges.addAll(edges);
	}
	/**
	 * Takes the first subgraph node in set order. If its graph has a subgraph node of its own,
	 * returns a new edgeless graph with the nodes of both levels. Otherwise it returns the nested
	 * graph itself, and null if there is none. Only two levels are examined.
	 */
	public Graph getSubgraph() {

		Graph subgraph = null;

		for (Node node : this.nodes) {
			if (node.isSubgraph()) {
				Graph subgraph1 = node.getSubgraph();
				Graph subgraph2 = subgraph1.getSubgraph();
				if (subgraph2 != null) {
					subgraph = new Graph();
					subgraph.setName("Complete Subgraph");
					subgraph.addNodes(subgraph1.getNodes());
					subgraph.addNodes(subgraph2.getNodes());
				} else {
					subgraph = subgraph1;
				}
				break;
			}
		}

		return subgraph;
	}

	private void addNodes(Set<Node> nodes) {
		this.nodes.addAll(nodes);
	}

	public Graph getCompleteSubgraph() {
		Graph subgraph = null;
		for (Node node : this.nodes) {
			if (node.isSubgraph()) {
				subgraph = node.getSubgraph();
				break;
			}
		}
		return subgraph;
	}

	public Set<Edge> getEdgesByNode(Node node) {

		Set<Edge> edges = new HashSet<Edge>();

		for (Edge edge : this.edges) {

			if (edge.getSource().equals(node) || edge.getTarget().equals(node)) {
				edges.add(edge);
			}

		}

		return edges;

	}

	/**
	 * Hash and equality use only the edge and node sets; name, id and scores are ignored.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((edges == null) ? 0 : edges.hashCode());
		result = prime * result + ((nodes == null) ? 0 : nodes.hashCode());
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
		Graph other = (Graph) obj;
		if (edges == null) {
			if (other.edges != null)
				return false;
		} else if (!edges.equals(other.edges))
			return false;
		if (nodes == null) {
			if (other.nodes != null)
				return false;
		} else if (!nodes.equals(other.nodes))
			return false;
		return true;
	}

	/**
	 * Copied edges get their own endpoint copies from Edge.getCopy, separate objects from the node
	 * copies added above. Edges go through addEdge, so its label merging applies.
	 */
	public Graph getCopy() {

		Graph copy = new Graph();
		copy.setName(this.name);
		copy.setId(this.id);
		copy.setDirected(this.directed);

		for (Node node : this.nodes) {
			copy.addNode(node.getCopy());
		}

		for (Edge edge : this.edges) {
			copy.addEdge(edge.getCopy());
		}

		for (Edge autoEdge : this.autoEdges) {
			copy.getAutoEdges().add(autoEdge.getCopy());
		}

		return copy;

	}

	/**
	 * Returns 1 plus the sum of every top-level id and the ids one nesting level down, the
	 * subgraph node's own id included. Nodes 1, 2 and subgraph node 3 holding 4 and 5 give 16. For
	 * non-negative ids the result exceeds each summed id.
	 */
	public int getAvaiableNodeID() {
		int avaiable = 1;
		
		for (Node n1 : nodes) {
			avaiable += n1.getId();
			if (n1.isSubgraph()) {
				Set<Node> nodes = n1.getSubgraph().getNodes();
				for (Node n2 : nodes) {
					avaiable += n2.getId();
				}
			}
		}
		return avaiable;
	}

	public Set<Edge> getAutoEdges() {
		return autoEdges;
	}

	public void setAutoEdges(Set<Edge> autoEdges) {
		this.autoEdges = autoEdges;
	}

	public int getDirected() {
		return directed;
	}

	public boolean isPathFinded() {
		return pathFinded;
	}

	public void setPathFinded(boolean pathFinded) {
		this.pathFinded = pathFinded;
	}

	public double getFMeasure() {
		return fMeasure;
	}

	public void setFMeasure(double measure) {
		this.fMeasure = measure;
	}

	public double getRecall() {
		return recall;
	}

	public void setRecall(double recall) {
		this.recall = recall;
	}

	public double getPrecision() {
		return precision;
	}

	public void setPrecision(double precision) {
		this.precision = precision;
	}

	public double getRelevance() {
		double relevance = 0.0;

		for (Node n : this.nodes) {
			relevance += n.getRelevance();
		}

		// With no nodes this is 0.0/0, which is NaN.
		relevance /= this.nodes.size();

		return relevance;
	}

	/**
	 * Two plain nodes and a subgraph node holding three nodes give 5 when consideringSubgraphs is
	 * true and 3 when it is false.
	 */
	public int getSize(boolean consideringSubgraphs) {
		int size = 0;

		for (Node n : nodes) {
			if (consideringSubgraphs && n.isSubgraph()) {				
				size += n.getSubgraph().getSize(consideringSubgraphs);
			} else {
				size++;
			}
		}

		return size;
	}

	@Override
	public int compareTo(Graph o) {

		int comparision = -1;

		if (o.getFMeasure() == this.fMeasure && o.getRelevance() == this.getRelevance() && o.getSize(true) == this.getSize(true)) { // F-measure, Relevance and size equal.
			comparision = 0;
		} else if (o.getFMeasure() > this.fMeasure) { 							// F-measure is above.
			comparision = 1;	
		} else if (o.getFMeasure() == this.fMeasure && o.getRelevance() > this.getRelevance()) { // F-measure equals and relevancy is above.
			comparision = 1;
		} else if (o.getFMeasure() == this.fMeasure && o.getRelevance() == this.getRelevance() && o.getSize(true) < this.getSize(true)) { // FM and relevancy equals and size is lower.
			comparision = 1;
		}

		return comparision;
	}	
	 
}
