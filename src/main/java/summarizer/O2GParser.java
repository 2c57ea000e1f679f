/*
 * Converts an Ontology into a Graph. Each concept string becomes a node, numbered from 1 in set
 * iteration order. Each triple becomes an edge between the nodes whose labels match its source and
 * target concepts, and the edge is labelled with the triple's name. The no-argument parse reads
 * the ontology field and stores its result in the graph field.
 */
package summarizer;

import java.net.URI;
import java.util.Set;

import org.semanticweb.owl.apibinding.OWLManager;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyCreationException;
import org.semanticweb.owl.model.OWLOntologyManager;

public class O2GParser {
	
	private Ontology ontology;
	private Graph graph;
	
	public O2GParser(Graph graph){
		this.graph = graph;
	}
	
	public O2GParser(Ontology ontology){
		this.ontology = ontology;
	}
	
	/**
	 * A null ontology yields an empty Graph with no name set. So a parser built with the Graph
	 * constructor, whose ontology field is null, has its graph replaced by an empty one when
	 * parse() runs.
	 */
	public Graph parse(Ontology ontology){
		Graph graph = new Graph();
		int nodeIndex = 1;
		
		if (ontology != null){
			graph.setName(ontology.getName());
			
			Set<String> concepts = ontology.getConcepts();
			for (String concept : concepts){
					Node node = new Node(nodeIndex, concept);
					graph.addNode(node);
				nodeIndex ++;
			}

			
			Set<Triple> triples = ontology.getTriples();
			for (Triple triple : triples){
				
				Edge edge = new Edge(
						graph.getNodeByLabel(triple.getSourceConcept()),
						graph.getNodeByLabel(triple.getTargetConcept())
					);
				edge.addLabel(triple.getName());
				
				graph.addEdge(edge);
			}
			return graph;
		}
		return graph;
	}

	
	public Ontology parse(Graph graph, String ontologyURIAddress, String physicalURIAddress) throws OWLOntologyCreationException{
		Ontology ontology = new Ontology(ontologyURIAddress, physicalURIAddress);
		return ontology;
	}
	
    public void parse(){
    	graph = this.parse(ontology);
    }

	public Graph getGraph() {
		return graph;
	}

	public void setGraph(Graph graph) {
		this.graph = graph;
	}

	public Ontology getOntology() {
		return ontology;
	}

	public void setOntology(Ontology ontology) {
		this.ontology = ontology;
	}
	
	public static void main(String[] args){
		try {
			
			// Loads an OWL file through the OWL API manager, wraps it and parses it. A creation
			// failure is only printed.
			OWLOntologyManager manager = OWLManager.createOWLOntologyManager();
			URI physicalURI = URI.create("file:///c:/cin/ultimo-periodo/tg/conference.owl");
	        OWLOntology owl = manager.loadOntologyFromPhysicalURI(physicalURI);
	        Ontology ont = new Ontology(owl);
			
			O2GParser o2g = new O2GParser(ont);
			o2g.parse();
		} catch (OWLOntologyCreationException e) {
			e.printStackTrace();
		}
	}
	

}
