package summarizer;

import java.util.Set;

/**
 * A calculator keeps its parameters (size delta and reference, ontology data, original graph,
 * rAlpha, rBeta, fAlpha, relevant nodes limit) through these accessors. The calculation methods
 * below take the graph and their parameters as arguments instead.
 */
public interface GraphSummaryCalculator {
	public Graph getSummary();

	public int getSummarySizeDelta();
	public void setSummarySizeDelta(int summarySizeDelta);

	public OntologyData getOntologyData();
	public void setOntologyData(OntologyData ontologyData);

	public Graph getOriginalGraph();
	public void setOriginalGraph(Graph originalGraph);

	public double getRAlpha();
	public void setRAlpha(double rAlpha);

	public double getRBeta();
	public void setRBeta(double rBeta);

	public double getFAlpha();
	public void setFAlpha(double fAlpha);

	public int getRelevantNodesLimit();
	public void setRelevantNodesLimit(int relevantNodesLimit);

	public int getSummarySizeReference();
	public void setSummarySizeReference(int summarySizeReference);

	public int getSymmarySizeDelta();
	public void setSymmarySizeDelta(int symmarySizeDelta);

	/**
	 * 
	 * Gets the summary size based on the connected nodes.
         * 
	 * @param node The node to find the connected nodes.
	 * @return The number of the connected nodes for this node.
	 */
	public int getNodeCentrality(Graph graph, Node node);

	/**
	 * 
	 * Gets the normalized summary size based on the connected nodes.
         * 
	 * @param node The node to find the connected nodes.
	 * @return The number of the normalized connected nodes for this node.
	 */
	public double getNodeNormalizedCentrality(Graph graph, Node node);

	/**
	 * 
	 * Gets the number of the node on its net.
         * 
	 * @param node The node to get the frequency.
	 * @param ontologyData The ontology data to get the net.
	 * @return The frequency number.
	 */
	public int getNodeFrequency(Graph graph, Node node, OntologyData ontologyData);

	/**
	 * 
	 * Gets the node normalized frequency.
	 * 
	 * @param node The node to get the frequency.
	 * @param ontologyData The ontology data to get the net.
	 * @return The number of the normalized frequency.
	 */

	public double getNodeNormalizedFrequency(Graph graph, Node node, OntologyData ontologyData);

	public double getNodeRelevance(Graph graph, Node node, OntologyData ontologyData, double rAlpha, double rBeta);

	/**
	 * Adds the relevance to each node based on the passed parameters.
         * 
	 */
	public void calculateNodesRelevancies(Graph graph, OntologyData ontologyData, double rAlpha, double rBeta, int relevantNodesLimit);

	/**
	 * Adds the relevance to each node based on the passed parameters.
         * 
	 */
	public void calculateNodesRelevancies(Graph graph, OntologyData ontologyData, double rAlpha, double rBeta);


    public double getAverageNodeRelevance(Graph graph, OntologyData ontologyData, double rAlpha, double rBeta);

	/**
	 * Paths come back as Graph objects in a Set. Graph equality depends only on node and edge
	 * sets, so two paths with the same nodes and edges count once.
	 */
	public Set<Graph> getAllPaths(Graph graph, Node source, Node target);

	/**
	 * Joins the graph starting from the source and target nodes passed on the
	 * edge. Returns the subgraph started from those nodes found after it
	 * joined.
	 * 
	 * @param summaryGraph The graph to join.
	 * @param edge The edge to get the nodes.
	 * @return Gets the subgraph for the edge.
	 */
	public Graph getJointNodesGraph(Graph summaryGraph, Edge edge);

	public Graph unjoinGraph(Graph normalizedGraph);

	public double getRecall(Graph subgraph, int summarySizeReference);

	public double getPrecision(Graph subgraph);

	public double getFmeasure(
		Graph subgraph, 
        	int sizeModOntology, 
        	double fAlpha);

}
