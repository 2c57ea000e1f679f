/*
 * Represents a graph vertex identified by an integer id, with a label, a relevance flag and score,
 * and optionally a nested Graph that makes it a compound node. Equality and hashing use only the
 * id, but ordering uses only the relevance score, so sorting puts higher relevance first. A
 * compound node exposes its subgraph's nodes and edges and keeps two sets of connection-point
 * nodes.
 */
package summarizer;

import java.util.HashSet;
import java.util.Set;

public class Node implements Comparable<Node>{
	private int id;
	private String label;
	private boolean relevant;
	private double relevance;
	
	/**
	 * Null for a plain node. A non-null value makes isSubgraph true and switches toString,
	 * getNodes and getEdges over to the subgraph.
	 */
	private Graph subgraph;
	private Set<Node> sourceConnectionPoints;
	private Set<Node> targetConnectionPoints;
	
	public Node(int id, String label){
		this(id);
		this.label = label;
	}
	
	public Node(int id){
		this.id = id;
		this.label = "";
		sourceConnectionPoints = new HashSet<Node>(); 
		targetConnectionPoints = new HashSet<Node>();
	}
	
	public double getRelevance() {
		return relevance;
	}

	public void setRelevance(double relevance) {
		this.relevance = relevance;
	}
	
	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public String getLabel() {
		return label;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
	
	public boolean isRelevant() {
		return relevant;
	}

	public void setRelevant(boolean relevant) {
		this.relevant = relevant;
	}
	
	public Graph getSubgraph() {
		return subgraph;
	}

	public void setSubgraph(Graph subgraph) {
		this.subgraph = subgraph;
	}
	
	public boolean isSubgraph(){
		if (subgraph != null) return true;
		return false;
	}
	
	/**
	 * Returns null rather than an empty set when there is no subgraph, so callers must check
	 * isSubgraph or handle null.
	 */
	public Set<Node> getNodes(){
		if (subgraph != null)
			return subgraph.getNodes();
		return null;
	}
	
	public Set<Edge> getEdges(){
		if (subgraph != null)
			return subgraph.getEdges();
		return null;
	}

	public Set<Node> getSourceConnectionPoints() {
		return sourceConnectionPoints;
	}

	public void setSourceConnectionPoints(Set<Node> sourceConnectionPoints) {
		this.sourceConnectionPoints = sourceConnectionPoints;
	}

	public Set<Node> getTargetConnectionPoints() {
		return targetConnectionPoints;
	}
	
	public void setTargetConnectionPoints(Set<Node> targetConnectionPoints) {
		this.targetConnectionPoints = targetConnectionPoints;
	}
	
	public Node getCopy(){
		Node copy = new Node(id);
		copy.setLabel(label);
		copy.setRelevance(relevance);
		copy.setRelevant(relevant);
		
		if (subgraph != null){
			copy.setSubgraph(subgraph.getCopy());
			// The copy shares these two set objects with the original, so a change to one node's
			// connection points shows on the other. Without a subgraph the copy keeps the empty
			// sets made by its constructor.
			copy.setSourceConnectionPoints(sourceConnectionPoints);
			copy.setTargetConnectionPoints(targetConnectionPoints);
		}
		
		return copy;
	}
	
	
	/**
	 * Hashes on id alone to stay consistent with equals. Changing the id through setId while the
	 * node is in a HashSet leaves it in the wrong bucket.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + id;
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
		Node other = (Node) obj;
		if (id != other.id)
			return false;
		return true;
	}

	@Override
	public String toString(){
		String output = label;
		if (isSubgraph())
			output = getSubgraph().getNodes().toString(); 
		
		return output;
	}

	/**
	 * Orders by descending relevance. A node with 0.8 compared to one with 0.5 returns -1, the
	 * reverse returns 1, and equal scores return 0 even when the ids differ.
	 */
	public int compareTo(Node o) {
		int comparision = -1;
		if (o.getRelevance() == relevance){
			comparision = 0;
		} else if (o.getRelevance() > relevance){
			comparision = 1;
		} 
		
		return comparision;
	}
	
	
}
