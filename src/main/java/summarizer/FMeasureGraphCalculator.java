/*
 * Picks a summary subgraph out of a graph. Each node is scored by weighted normalized degree plus
 * normalized ontology frequency, and nodes at or above the mean are flagged relevant, capped by
 * relevantNodesLimit. Edges reported by isFullRelevant are then collapsed into merged nodes that
 * hold a subgraph. If a relevant merged node is already big enough, its expanded subgraph, trimmed
 * to reference plus delta, is the answer. Otherwise a bounded depth-first path search runs between
 * every pair of relevant nodes, and candidates are scored by F-measure and ordered by Graph's
 * natural order. Without setOntologyData every frequency term is zero.
 */
package summarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FMeasureGraphCalculator implements GraphSummaryCalculator {
	
	/**
	 * Weight of normalized centrality in a node's relevance; rBeta weighs normalized frequency, so
	 * with both at 0.5 a centrality of 0.5 and a frequency of 0.25 give 0.375.
	 */
	private double rAlpha = 0.5;
	
	private double rBeta = 0.5;
	
	/**
	 * Weight a in getFmeasure's P*R/((1-a)P + aR); at 0.5 this equals the harmonic mean 2PR/(P+R).
	 */
	private double fAlpha = 0.5;
	
	/**
	 * Cap on how many nodes stay flagged relevant, and also the total that getSummary passes to
	 * getRecall as the count of relevant nodes.
	 */
	private int relevantNodesLimit;
	/**
	 * Target node count of a summary: path search stops extending past this plus summarySizeDelta,
	 * and candidates must lie within plus or minus the delta.
	 */
	private int summarySizeReference;
	private int summarySizeDelta; // allowed deviation from the reference summary size
	private Graph originalGraph;
	private OntologyData ontologyData;
	
	public FMeasureGraphCalculator(){}
	
	public FMeasureGraphCalculator(Graph originalGraph, int relevantNodesLimit, int summarySizeReference, int symmarySizeDelta){
		this();
		this.originalGraph = originalGraph;
		this.relevantNodesLimit = relevantNodesLimit;
		this.summarySizeReference = summarySizeReference;
		this.summarySizeDelta = symmarySizeDelta;
	}
	
	public FMeasureGraphCalculator(Graph originalGraph){
		this();
		this.originalGraph = originalGraph;
		// A getSize(true) of 50 gives a limit of round(10.0) = 10, a reference of 10 and a delta
		// of 5, so summaries of 5 to 15 nodes pass constraintList.
		this.relevantNodesLimit = (int) Math.round((originalGraph.getSize(true))*0.2);
		this.summarySizeReference = this.relevantNodesLimit;
		this.summarySizeDelta = (int) Math.round(this.summarySizeReference*0.5);
	}

	public int getSummarySizeDelta() {
		return summarySizeDelta;
	}

	public void setSummarySizeDelta(int summarySizeDelta) {
		this.summarySizeDelta = summarySizeDelta;
	}

	public OntologyData getOntologyData() {
		return ontologyData;
	}

	public void setOntologyData(OntologyData ontologyData) {
		this.ontologyData = ontologyData;
	}

	public Graph getOriginalGraph() {
		return originalGraph;
	}

	public void setOriginalGraph(Graph originalGraph) {
		this.originalGraph = originalGraph;
	}

	public double getRAlpha() {
		return rAlpha;
	}

	public void setRAlpha(double alpha) {
		rAlpha = alpha;
	}

	public double getRBeta() {
		return rBeta;
	}

	public void setRBeta(double beta) {
		rBeta = beta;
	}

	public double getFAlpha() {
		return fAlpha;
	}

	public void setFAlpha(double alpha) {
		fAlpha = alpha;
	}

	public int getRelevantNodesLimit() {
		return relevantNodesLimit;
	}

	public void setRelevantNodesLimit(int relevantNodesLimit) {
		this.relevantNodesLimit = relevantNodesLimit;
	}

	public int getSummarySizeReference() {
		return summarySizeReference;
	}

	public void setSummarySizeReference(int summarySizeReference) {
		this.summarySizeReference = summarySizeReference;
	}

	/**
	 * Second accessor pair for the same summarySizeDelta field as getSummarySizeDelta.
	 */
	public int getSymmarySizeDelta() {
		return summarySizeDelta;
	}

	public void setSymmarySizeDelta(int symmarySizeDelta) {
		this.summarySizeDelta = symmarySizeDelta;
	}

	/**
	 * Returns a new graph in which the edge's two endpoints are replaced by one merged node whose
	 * subgraph holds them; the input graph is not modified here.
	 */
	public Graph getJointNodesGraph(Graph originalGraph, Edge edge) {

		Graph newGraph = new Graph();
		newGraph.setName(originalGraph.getName());
		Set<Node> oldNodes = originalGraph.getNodes();
		Set<Edge> oldEdges = originalGraph.getEdges();

		// The new node's ID comes from the graph being replaced; the node is relevant only when
		// both endpoints are, taking their mean relevance, so 0.6 and 0.4 give 0.5.
		Node node = new Node(originalGraph.getAvaiableNodeID());
		node.setLabel("[" + edge.getSource() + ", " + edge.getTarget() + "]");
		if (edge.getSource().isRelevant() && edge.getTarget().isRelevant()) {
			node.setRelevant(true);
			double newRelevance = (edge.getSource().getRelevance() + edge
					.getTarget().getRelevance()) / 2;
			node.setRelevance(newRelevance);
		}

		// The subgraph keeps both endpoints, the joining edge unless it is an auto edge, and each
		// endpoint's auto edges, so that unjoinGraph can put them back.
		Graph subgraph = new Graph();
		subgraph.setName("Subgraph");
		subgraph.addNode(edge.getSource());
		subgraph.addNode(edge.getTarget());
		if (!edge.isAutoEdge()) subgraph.addEdge(edge);

		Set<Edge> autoedgesSource = originalGraph
				.getAutoEdges(edge.getSource());
		Set<Edge> autoedgesTarget = originalGraph
				.getAutoEdges(edge.getTarget());

		if (autoedgesSource.size() > 0) {
			subgraph.addEdges(autoedgesSource);
		}
		if (autoedgesTarget.size() > 0) {
			subgraph.addEdges(autoedgesTarget);
		}

		node.setSubgraph(subgraph);
		// Despite the names, the source connection points are the neighbours of the edge's target
		// and the target connection points the neighbours of its source; unjoinGraph relies on
		// this pairing.
		node.setSourceConnectionPoints(this.getSourceConnectedPoints(originalGraph, edge));
		node.setTargetConnectionPoints(this.getTargetConnectedPoints(originalGraph, edge));
				
		newGraph.addNode(node);

		for (Node n : oldNodes) {
			if (!n.equals(edge.getSource()) && !n.equals(edge.getTarget())) {
				newGraph.addNode(n);
			}
		}

		// The joined edge and its inverse vanish, auto edges on either endpoint are dropped
		// because the subgraph holds them, an edge with exactly one end on the pair is recreated
		// against the merged node with its label, and an edge with both ends on the pair matches
		// none of the three cases and is dropped.
		for (Edge e : oldEdges) {
			if (!e.equals(edge) && !e.isInverseOf(edge)) {
				if (e.isAutoEdge()) {
					boolean hasSourceOrTarget = e.getSource().equals(
							edge.getSource())
							|| e.getSource().equals(edge.getTarget());
					if (!hasSourceOrTarget) {
						newGraph.addEdge(e);
					}
				} else {
					boolean sourceContainsAnyNode = e.getSource().equals(
							edge.getSource())
							|| e.getSource().equals(edge.getTarget());
					boolean targetContainAnyNode = e.getTarget().equals(
							edge.getSource())
							|| e.getTarget().equals(edge.getTarget());
					if (sourceContainsAnyNode && !targetContainAnyNode) {
						Edge edg = new Edge(node, e.getTarget());
						edg.addLabel(e.getLabel());
						newGraph.addEdge(edg);
					}
					if (!sourceContainsAnyNode && targetContainAnyNode) {
						Edge edg = new Edge(e.getSource(), node);
						edg.addLabel(e.getLabel());
						newGraph.addEdge(edg);
					}
					if (!sourceContainsAnyNode && !targetContainAnyNode) {
						newGraph.addEdge(e);
					}
				}
			}
		}
		
		return newGraph;

	}
	
	/**
	 * Expands merged nodes in a copy of the graph, restoring their inner nodes and edges and
	 * moving outside edges back onto the original endpoints.
	 */
	public Graph unjoinGraph(Graph jGraph){
		Graph uGraph = jGraph.getCopy();
		while(uGraph.containsSubgraph()){
			Set<Node> nodes = uGraph.getNodes();
			// expands one subgraph node per pass, then rescans the node set
			for(Node n : nodes){					
				if(n.isSubgraph()){
					Set<Node> uNodes = n.getSubgraph().getNodes();
					Set<Edge> uEdges = n.getSubgraph().getEdges();									
					// Subgraph contents go straight into the live node and edge sets; any merged
					// nodes among them are expanded by a later pass.
					uGraph.getEdges().addAll(uEdges);					
					uGraph.getNodes().addAll(uNodes);					
					// The first non-auto edge of the subgraph gives the two original endpoints; if
					// the subgraph holds only auto edges both stay null.
					Node sourceNode = null;
					Node targetNode = null;
					for(Edge sEdge : uEdges){
						if(!sEdge.isAutoEdge()){
							sourceNode = sEdge.getSource();
							targetNode = sEdge.getTarget();
							break;
						}
					}					
					Set<Edge> edgesFromN = getGraphEdgesByNode(uGraph,n);															
					Set<Node> scNodes = n.getSourceConnectionPoints();
					Set<Node> tcNodes = n.getTargetConnectionPoints();
					
					// Each edge still touching the merged node is moved to the endpoint it was
					// adjacent to: source connection points go to the target and target connection
					// points to the source.
					for(Edge e : edgesFromN){
						Node candidate = e.getOtherPoint(n);					
						if(scNodes.contains(candidate)){
							e.setOtherPointSource(n, targetNode);
						}else if(tcNodes.contains(candidate)){
							e.setOtherPointSource(n, sourceNode);
						}
					}
					uGraph.getNodes().remove(n);
					// The node set was just changed through getNodes(), so the scan restarts from
					// containsSubgraph rather than continuing this iteration.
					break;
				}		
			}															
		}				
		return uGraph;
	}
	
	/**
	 * Collects the source's neighbours reached by edges other than this one; getGraphEdgesByNode
	 * returns a fresh set, so removing the edge does not touch the graph.
	 */
	private Set<Node> getTargetConnectedPoints(Graph originalGraph, Edge edge){
		Set<Node> cp = new HashSet<Node>();
		Set<Edge> edges = this.getGraphEdgesByNode(originalGraph, edge.getSource() );
		edges.remove(edge);
		for(Edge e : edges){
			cp.add(e.getOtherPoint(edge.getSource()));
		}				
		return cp;
	}
	
	/**
	 * Same as getTargetConnectedPoints, but gathers the neighbours of the edge's target.
	 */
	private Set<Node> getSourceConnectedPoints(Graph originalGraph, Edge edge){
		Set<Node> cp = new HashSet<Node>();
		Set<Edge> edges = this.getGraphEdgesByNode(originalGraph, edge.getTarget() );
		edges.remove(edge);
		for(Edge e : edges){
			cp.add(e.getOtherPoint(edge.getTarget()));
		}				
		return cp;
	}
	
	/**
	 * Degree of the node: distinct incident edges, ignoring auto edges, so an edge and its inverse
	 * both count when both are in the set.
	 */
	public int getNodeCentrality(Graph graph, Node node){
		
		int centrality = 0;
		Set<Edge> edges = graph.getEdges();
		Set<Edge> edgesComputed = new HashSet<Edge>();
		for(Edge edge : edges){
			if(edge.getSource().equals(node) || edge.getTarget().equals(node)){
				if(edge.isAutoEdge() || edgesComputed.contains(edge))
					continue;
				edgesComputed.add(edge);
				centrality++;
			}
		}
		
		return centrality;
	}
	
	/**
	 * Degree divided by n-1, so a degree of 3 in a 7-node graph gives 0.5; a one-node graph
	 * divides 0 by 0 and yields NaN.
	 */
	public double getNodeNormalizedCentrality(Graph graph, Node node) {
		double normalizedCentrality = 0;
		double numerator = this.getNodeCentrality(graph,node);
		double denominator = graph.getNodes().size()-1;
		normalizedCentrality = numerator/denominator;
		return normalizedCentrality;
	}
	
	/**
	 * Mean over the two endpoints of their degree excluding this edge; degrees 3 and 5 give
	 * (3+5-2)/2 = 3.
	 */
	private double getEdgeCentrality(Graph graph, Edge edge){
		double sourceCentrality = this.getNodeCentrality(graph, edge.getSource());
		double targetCentrality = this.getNodeCentrality(graph, edge.getTarget());
		return (sourceCentrality+targetCentrality-2)/2;
	}
	
	/**
	 * Divides by n-2, so in a 5-node graph the value 3 becomes 1.0.
	 */
	public double getEdgeNormalizedCentrality(Graph graph, Edge edge) {
		double normalizedCentrality = 0;		
		double numerator = this.getEdgeCentrality(graph,edge);		
		double denominator = graph.getNodes().size()-2;
		normalizedCentrality = numerator/denominator;
		return normalizedCentrality;
	}

	/**
	 * Zero unless ontology data is given and the graph contains the node; otherwise it is looked
	 * up by the node's label.
	 */
	public int getNodeFrequency(Graph graph, Node node, OntologyData ontologyData){
		int frequency = 0;
		if(ontologyData != null){
			if(graph.contains(node))
				frequency = ontologyData.getFrequency(node.getLabel());
		}
		return frequency;
	}
	
	/**
	 * Frequency divided by the ontology's highest frequency, so 20 against 80 gives 0.25; stays 0
	 * when there is no ontology data.
	 */
	public double getNodeNormalizedFrequency(Graph graph, Node node, OntologyData ontologyData) {
		double normalizedFrequency = 0;		
		double numerator = this.getNodeFrequency(graph, node, ontologyData);			
		if(ontologyData != null){
			double denominator = ontologyData.getHigherFrequency();
			normalizedFrequency = numerator/denominator;
		}		
		return normalizedFrequency;
	}

	/**
	 * Weighted sum of the two normalized scores; the weights come from the arguments, not the
	 * fields.
	 */
	public double getNodeRelevance(Graph graph, Node node, OntologyData ontologyData, double rAlpha, double rBeta){			
		double relevance = rAlpha*this.getNodeNormalizedCentrality(graph,node)+
							rBeta*this.getNodeNormalizedFrequency(graph,node,ontologyData);		
		return relevance;
	}
	
	/**
	 * Mean relevance over all nodes; an empty graph gives 0/0, NaN.
	 */
	public double getAverageNodeRelevance(Graph graph, OntologyData ontologyData, double alpha, double beta){
		double average = 0;		
		Set<Node> nodes = graph.getNodes();
		for(Node node : nodes){
			average += this.getNodeRelevance(graph, node, ontologyData,alpha,beta);
		}
		average = average/nodes.size();
		return average;
	}
	
	/**
	 * Stores each node's score and flags it relevant when it reaches the mean; this loop only sets
	 * flags, so flags from an earlier run stay. With a positive limit and more relevant nodes than
	 * that, every node after the first limit in getRelevantNodes order loses its flag, so which
	 * nodes survive is decided by that order.
	 */
	public void calculateNodesRelevancies(Graph graph, OntologyData ontologyData, double alpha, double beta, int limit){
		double average = this.getAverageNodeRelevance(graph, ontologyData, alpha, beta);		
		Set<Node> nodes = graph.getNodes();		
		for(Node node : nodes){			
			double nodeRelevance = this.getNodeRelevance(graph, node, ontologyData,alpha,beta);
			node.setRelevance(nodeRelevance);
			if(nodeRelevance >= average)
				node.setRelevant(true);			
		}

		if(limit<=0) return;
		
		List<Node> rNodes = graph.getRelevantNodes();		
		if(rNodes.size() <= limit) return;
				
		int i=0;
		for(Node n : rNodes){
			if(i >= limit) 
				n.setRelevant(false);						
			i++;			
		}
				
	}
	
	/**
	 * Collects path graphs from source to target. Auto edges are hidden during the search and
	 * shown again afterwards, and each path gets back the auto edges whose source it contains.
	 */
	public Set<Graph> getAllPaths(Graph original, Node source, Node target){
		
		original.hideAutoEdges();

		Set<Graph> subgraphs = new HashSet<Graph>();						
		Set<Edge> edgesFromA = getGraphEdgesByNode(original, source);
		
		// Each edge leaving the source seeds its own search, and the search below never takes
		// another edge at the global source.
		for(Edge edge : edgesFromA){
			Graph pathGraph = new Graph();
			pathGraph.addNode(source);
			pathGraph.addNode( edge.getOtherPoint(source));
			pathGraph.addEdge(edge);
			Set<Graph> paths = new HashSet<Graph>();
			getPathGraph(original, pathGraph, paths, edge.getOtherPoint(source), target, source);	

			if(pathGraph != null){
				subgraphs.addAll(paths);
			}
		}		
		
		this.updateAutoEdges(subgraphs, original.getAutoEdges());
		original.showAutoEdges();
		
		return subgraphs;
	}
	
	/**
	 * Adds each auto edge to every graph that holds its source node; edges not reporting
	 * isAutoEdge are skipped.
	 */
	public void updateAutoEdges(Set<Graph> graphs, Set<Edge> autoEdges){
		for(Graph g : graphs){
			for(Edge e : autoEdges){					
				if(e.isAutoEdge()){ 
					if(g.getNodes().contains(e.getSource())){
						g.addEdge(e);
					}
				}
			}
		}
	}
	
	/**
	 * Depth-first search that grows g edge by edge and backtracks. Reaching the global target sets
	 * the path-found flag; the caller then copies g into paths, clears the flag and undoes the
	 * step, so one g serves every branch.
	 */
	private Graph getPathGraph(Graph original, Graph g, Set<Graph> paths,
			Node localSource, Node globalTarget, Node globalSource) {				
					
		if(g==null){
			return null;
		}else if (g.isPathFinded()) {
			return g;
		} else if (localSource.equals(globalTarget)) {
			g.setPathFinded(true);
			return g;
		} else {			
			// Candidates are the edges at the current node in the original graph, minus edges
			// already in g and edges touching the global source. A node already on the path can
			// still be reached through another edge, so the size bound below is what ends the
			// descent.
			Set<Edge> edgesFromLocalSource = getGraphEdgesByNode(original, localSource);
			Set<Edge> edgesFromLocalGraph = getGraphEdgesByNode(g, localSource);			
			Set<Edge> edgesFromGlobalSource = getGraphEdgesByNode(original, globalSource);		
			edgesFromLocalSource.removeAll(edgesFromLocalGraph);
			edgesFromLocalSource.removeAll(edgesFromGlobalSource);			
			// With a reference of 10 and a delta of 5, g is extended only while getSize(false) is
			// at most 15; a node with no candidate edges is a dead end.
			if (edgesFromLocalSource.size() != 0 && g.getSize(false) <= this.summarySizeReference + this.summarySizeDelta) {
				Graph localGraph;
				boolean ok = false;				
				
				for ( Edge edge : edgesFromLocalSource ) {
					
					g.addNode( localSource );
					
					g.addNode( edge.getOtherPoint(localSource) );
					
					g.addEdge( edge );
					
					localGraph = getPathGraph(original, g, paths, edge.getOtherPoint(localSource), globalTarget, globalSource);
					
					// Dead end: undo the step, dropping an endpoint only if this edge is its sole
					// edge in g, so nodes shared with the rest of the path stay.
					if(localGraph == null){
															
						if(this.getGraphEdgesByNode(g, localSource).size()==1){
							g.getNodes().remove(localSource);
						}
						if(this.getGraphEdgesByNode(g, edge.getOtherPoint(localSource)).size()==1){
							g.getNodes().remove(edge.getOtherPoint(localSource));
						}
						g.getEdges().remove(edge);
						
						continue;
					}
					
					ok = true;
					
					if(g!=null && g.isPathFinded()){
												
						// A copy is stored because backtracking keeps changing g itself.
						paths.add(g.getCopy());												
						
						g.setPathFinded(false);
						if(this.getGraphEdgesByNode(g, localSource).size()==1){
							g.getNodes().remove(localSource);
						}
						if(this.getGraphEdgesByNode(g, edge.getOtherPoint(localSource)).size()==1){
							g.getNodes().remove(edge.getOtherPoint(localSource));
						}
						g.getEdges().remove( edge );
						
						ok = false;						
						continue;
					}
					
					g = getPathGraph(original, g, paths, edge.getOtherPoint(localSource), globalTarget, globalSource);					
				}		
				
				if(ok){					
					return g;					
				}else{
					return null;
				}
				
			}else{
				return null;
			}		
			
		}

	}						

	/**
	 * Returns a new set of the edges touching the node at either end, so callers may remove from
	 * it freely.
	 */
	public Set<Edge> getGraphEdgesByNode(Graph g, Node node){
		Set<Edge> edges = new HashSet<Edge>();
		for(Edge edge : g.getEdges()){
			if(edge.getSource().equals(node) || edge.getTarget().equals(node)){
				edges.add( edge );
			}
		}
		
		return edges;
	}

	/**
	 * Share of relevant nodes, counting a merged node as the nodes of its subgraph, one level
	 * deep. A relevant A, a non-relevant B and a merged node over relevant C and D give 3/4 =
	 * 0.75; an empty graph gives NaN.
	 */
	public double getPrecision(Graph g){
		
		double precision = 0.0;
		Set<Node> nodes = g.getNodes();		
				
		double numberRelevants = 0;
		
		for(Node n: nodes){
			if(!n.isSubgraph()){
				if(n.isRelevant()){
					numberRelevants += 1.0;
				}
			}else{
				Set<Node> subnodes = n.getSubgraph().getNodes();
				for(Node nn : subnodes){
					if(nn.isRelevant()){
						numberRelevants += 1.0;
					}
				}
			}
		}
											
		double total = 0;
		
		for(Node n : nodes){
			if(n.isSubgraph()){
				total += n.getSubgraph().getNodes().size();
			}else{
				total += 1.0;
			}
		}			
		
		precision = numberRelevants/total;						
		
		return precision;
	}
	
	/**
	 * Relevant nodes are counted as in getPrecision and divided by the given total; getSummary
	 * passes relevantNodesLimit, so 3 against a limit of 10 gives 0.3.
	 */
	public double getRecall(Graph g, int totalNumberRelevants) {
		
		double recall = 0.0;
		Set<Node> nodes = g.getNodes();		
				
		double numberRelevants = 0;
		
		for(Node n: nodes){
			if(!n.isSubgraph()){
				if(n.isRelevant()){
					numberRelevants += 1.0;
				}
			}else{
				Set<Node> subnodes = n.getSubgraph().getNodes();
				for(Node nn : subnodes){
					if(nn.isRelevant()){
						numberRelevants += 1.0;
					}
				}
			}
		}
		

		double total = totalNumberRelevants;
		recall = numberRelevants/total;				
				
		return recall;
	}
	
	public double getFmeasure(Graph g, int totalNumberRelevants, double fAlpha){
		
		double fmeasure = 0.0;		
		
		double recall = this.getRecall(g,totalNumberRelevants);		
		double precision = this.getPrecision(g);
		
		// P = 0.75, R = 0.3 and alpha 0.5 give 0.225/0.525, about 0.43; P and R both zero give
		// NaN.
		fmeasure = (precision*recall)/((1-fAlpha)*(precision)+fAlpha*recall);
		
		return fmeasure;
	}
	
	/**
	 * Mean node relevance over the graph's nodes; an empty graph gives NaN.
	 */
	public double getPathRelevance(Graph g){

		double relevance = 0;		
		Set<Node> nodes = g.getNodes();
		double totalNodes = nodes.size();		
		for(Node node : nodes){
			relevance += node.getRelevance();
		}
		
		relevance = relevance/totalNodes;
		
		return relevance;		
	}
	
	/**
	 * A limit of 0 leaves the number of relevant nodes uncapped.
	 */
	public void calculateNodesRelevancies(Graph graph, OntologyData ontologyData, double alpha, double beta){
		this.calculateNodesRelevancies(graph, ontologyData, alpha, beta, 0);
	}
	
	@Override
	public Graph getSummary() {
		
		Graph summary = null;

		// 1 Calculate relevant nodes 
		this.calculateNodesRelevancies(this.originalGraph,this.ontologyData,this.rAlpha,this.rBeta,this.relevantNodesLimit);
		
		System.out.println("======================= RELEVANT NODES =======================");
		System.out.println();		
		// Prints every node, not only the relevant ones, in Node's natural order; sorting a copy
		// leaves the graph's set untouched.
		List<Node> relevantNodes = new ArrayList<Node>(this.originalGraph.getNodes());
		Collections.sort(relevantNodes);
		for(Node n : relevantNodes){
			System.out.println("Node ("+n.getLabel()+") relevance: "+n.getRelevance());
		}
		System.out.println();
		System.out.println("Average Node Relevance: "+this.getAverageNodeRelevance(this.originalGraph, this.ontologyData, this.rAlpha, this.rBeta));
		System.out.println();
		System.out.println("==================== END OF RELEVANT NODES ===================");

		//2 Calculate best case, preprocessing graph
		Graph[] bestCasePath = this.joinNodesGraph(this.originalGraph, this.summarySizeReference);		

		// summarySizeReference is passed as the size a merged subgraph must reach. Slot 0 is null
		// when no relevant merged node is that big; the joined graph then replaces originalGraph,
		// so a later call starts from it.
		if( bestCasePath[0] == null ){
			
			this.originalGraph = bestCasePath[1];
			
			List<Node> rNodes = this.originalGraph.getRelevantNodes();			
			
			// When all relevant nodes were merged into one, no pair exists, so the graph is
			// expanded back to recover the separate relevant nodes.
			if(rNodes.size()==1){
				this.originalGraph = this.unjoinGraph(this.originalGraph);
				rNodes = this.originalGraph.getRelevantNodes();
			}
			
			List<NodePair> pairNodes = new ArrayList<NodePair>();
			// The last argument is the number of unordered pairs, n(n-1)/2, so 4 relevant nodes
			// give 6.
			pairNodes = NodePair.get2x2Combinations(null, pairNodes, rNodes, 0, rNodes.size()*(rNodes.size()-1)/2 );
			Map<NodePair, Graph> pathMatrix = new HashMap<NodePair, Graph>();
			
			for(NodePair np : pairNodes){
				
				Set<Graph> pathSet = this.getAllPaths(this.originalGraph, np.getSource(), np.getTarget() );
				List<Graph> pathList = new ArrayList<Graph>(pathSet);
				// Only paths whose expanded size lies within reference plus or minus delta remain;
				// after sorting, the first one becomes the pair's candidate, and a pair with none
				// is left out of pathMatrix.
				pathList = this.constraintList(pathList, this.summarySizeReference, this.summarySizeDelta);
				this.sortPathList(pathList);

				if(pathList.size()>0){
					pathMatrix.put( np , pathList.get(0) );
				}
				
				System.out.println("==================== COMPLETE PATH LIST ======================");
				System.out.println();
				for(Graph p : pathList){
					// Reassigning p changes only the loop variable: the expanded copy is scored
					// and printed, and pathList keeps the joined graphs.
					p = this.unjoinGraph(p);
					p.setFMeasure( this.getFmeasure(p, this.relevantNodesLimit, this.fAlpha) );
					
					p.setRecall(this.getRecall(p,this.relevantNodesLimit));
					p.setPrecision( this.getPrecision(p) );
					
					System.out.println("Path: "+np);
					System.out.println("Nodes: "+p.getNodes());
					System.out.println("Edges: "+p.getEdges());
					System.out.println("Size: "+p.getSize(true));
					System.out.println("Recall: "+p.getRecall());
					System.out.println("Precision: "+p.getPrecision());
					System.out.println("F-Measure: "+p.getFMeasure());
					System.out.println("Relevance: "+p.getRelevance());
					System.out.println();
				}												
				System.out.println("================= END OF COMPLETE PATH LIST ==================");
								
			}												

			Set<NodePair> nps = pathMatrix.keySet();			
			System.out.println("================== BEST SUMMARY CANDIDATES ===================");
			System.out.println();
			
			for(NodePair np : nps){
				Graph path = pathMatrix.get(np);
				// Candidates are expanded and scored before they are compared.
				path = this.unjoinGraph(path);
				
				path.setFMeasure( this.getFmeasure(path, this.relevantNodesLimit, this.fAlpha) );
				path.setRecall(this.getRecall(path,this.relevantNodesLimit));
				path.setPrecision( this.getPrecision(path) );
				
				System.out.println("Path: "+np);
				System.out.println("Nodes: "+path.getNodes());
				System.out.println("Edges: "+path.getEdges());
				System.out.println("Size: "+path.getSize(true));
				System.out.println("Recall: "+path.getRecall());
				System.out.println("Precision: "+path.getPrecision());
				System.out.println("F-Measure: "+path.getFMeasure());
				System.out.println("Relevance: "+path.getRelevance());
				System.out.println();

				// Only a compareTo result of exactly 1 replaces the current choice; if no pair had
				// a candidate, summary stays null.
				if(summary==null){
					summary = path;
				}else if(summary.compareTo(path)==1){
					summary = path;
				}

				System.out.println();
			}											
			System.out.println("=============== END OF BEST SUMMARY CANDIDATES ===============");			
		}else{
			// The merged subgraph already reaches the reference size, so it is used directly after
			// trimming.
			summary = bestCasePath[0];
			summary = this.adjustSize(summary);
			summary.setFMeasure(this.getFmeasure(summary, this.relevantNodesLimit, this.fAlpha));
			summary.setRecall(this.getRecall(summary,this.relevantNodesLimit)); 
			summary.setPrecision( this.getPrecision(summary) );
			System.out.println("\nAll relevant nodes are adjacents! No need to find summary candidates!\n");
		}
		
		System.out.println();		
		System.out.println("======================= SUMMARY CHOSEN =======================");
		System.out.println();
		
		if(summary!=null){						
			System.out.println("Nodes: "+summary.getNodes());
			System.out.println("Edges: "+summary.getEdges());			
			System.out.println("Size: "+summary.getSize(true));
			System.out.println("Recall: "+summary.getRecall());
			System.out.println("Precision: "+summary.getPrecision());
			System.out.println("F-Measure: "+summary.getFMeasure());
			System.out.println("Relevance: "+summary.getRelevance());					
		}else{
			System.out.println("No summary found for the constraints informed.");
		}
		
		System.out.println();
		System.out.println("==================== END OF SUMMARY CHOSEN ===================");
		System.out.println();
		
		return summary;
	}
			
	/**
	 * Trims the summary in place to reference plus delta nodes by dropping nodes, with their
	 * edges, from the end of Node's natural order. With 18 nodes, a reference of 10 and a delta of
	 * 5, expSize is 15 and indices 17, 16 and 15 are removed; working from the end keeps the
	 * remaining indices valid.
	 */
	private Graph adjustSize(Graph summary) {
		List<Node> nodes = new ArrayList<Node>(summary.getNodes());		
		if(nodes.size() > this.summarySizeReference + this.summarySizeDelta){
			Collections.sort(nodes);
			int expSize = this.summarySizeReference + this.summarySizeDelta;
			int dif = nodes.size() - expSize;					
			for(int i=dif;i>0;i--){
				Node removed = nodes.remove(expSize-1+i);
				summary.removeEdgeByNode(removed);
				summary.removeNodeByID(removed.getId());
			}			
			return summary;
		}else{
			return summary;
		}			
	}

	/**
	 * Merges full-relevant edges one at a time until none remain; each merge returns a new graph,
	 * so the scan breaks and restarts on it. Slot 1 holds the joined graph, and slot 0 the
	 * expanded subgraph of the first relevant merged node whose size reaches the given limit, or
	 * null.
	 */
	private Graph[] joinNodesGraph(Graph graph, int relevantNodesLimit) {
		
		Graph[] preProcess = new Graph[2];
		
		graph.hideAutoEdges();
		
		while(graph.containsAnyFullRelevantEdge()){								
			Set<Edge> edges = graph.getEdges();			
			for(Edge edge : edges){				
				if(edge.isFullRelevant()){						
					graph = getJointNodesGraph(graph,edge);
					break;
				}				
			}						
		}
		
		preProcess[1] = graph;
						
		Set<Node> nodes = graph.getNodes();
				
		for(Node n : nodes){
			if(n.isRelevant() && n.isSubgraph() && n.getSubgraph().getSize(true) >= relevantNodesLimit){				
				preProcess[0] = this.unjoinGraph( n.getSubgraph() );
								
				break;
			}		
		}

		return preProcess;
		
	}
	
	/**
	 * Removes from a separate copy so the loop over pathList is not disturbed; the size test uses
	 * the expanded path, but the joined path is what is kept. A reference of 10 and a delta of 5
	 * keep sizes 5 to 15.
	 */
	private List<Graph> constraintList(List<Graph> pathList, int summarySizeReference, int summarySizeDelta) {		
		List<Graph> list = new ArrayList<Graph>(pathList);
		for(Graph ppath : pathList){ // path preprocessed
			Graph path = this.unjoinGraph(ppath);
			if(path.getSize(true) > summarySizeReference+summarySizeDelta || path.getSize(true) < summarySizeReference-summarySizeDelta){
				list.remove(ppath);
			}
		}
		
		return list;
	}
	
	/**
	 * Scores are set on the joined paths, where getPrecision and getRecall look one level into
	 * merged nodes, and the list is then sorted by Graph's natural order.
	 */
	private void sortPathList(List<Graph> pathList) {		
		for(Graph p : pathList){
			p.setFMeasure( this.getFmeasure(p, this.relevantNodesLimit, this.fAlpha) );
			p.setRecall(this.getRecall(p,this.relevantNodesLimit));
			p.setPrecision( this.getPrecision(p) );
		}
		Collections.sort(pathList);		
	}

}
