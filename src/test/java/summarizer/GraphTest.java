/*
 * JUnit 3 tests for Graph and Edge: merging of parallel edges, folding self-loops into node
 * labels, building a normalized copy, detecting inverse edges and collecting the edges that touch
 * a node. setUp builds a four-node fixture with a self-loop and two parallel edges from n4 to n3,
 * while each test builds its own small graph.
 */
package summarizer;

import java.util.Set;

import junit.framework.TestCase;

public class GraphTest extends TestCase {
	private Graph g;
	
	public GraphTest( String name ){
        super( name );
    }
	
    protected void setUp() throws Exception {
        super.setUp();

        g = new Graph();
		g.setName("Grafo de Teste");
		
		Node n1 = new Node(1, "no1");
		Node n2 = new Node(2, "no2");
		Node n3 = new Node(3, "no3");
		Node n4 = new Node(4, "no4");
		
		Edge e1 = new Edge(n1, n1);
		e1.addLabel("auto-rel");
		Edge e2 = new Edge(n1, n2);
		e2.addLabel("ida12");
		Edge e3 = new Edge(n1, n3);
		e3.addLabel("ida13");
		Edge e4 = new Edge(n2, n4);
		e4.addLabel("ida24");
		Edge e5 = new Edge(n4, n3);
		e5.addLabel("ida43.1");
		Edge e6 = new Edge(n4, n3);
		e6.addLabel("ida43.2");
		
		g.addNode(n1);
		g.addNode(n2);
		g.addNode(n3);
		g.addNode(n4);
		
		g.addEdge(e1);
		g.addEdge(e2);
		g.addEdge(e3);
		g.addEdge(e4);
		g.addEdge(e5);
		g.addEdge(e6);
    }
    protected void tearDown() throws Exception {
        super.tearDown();
    }
    
    
    public void testAddEdge(){
    	Graph gr = new Graph();
		gr.setName("Grafo de Teste");
		
		Node n1 = new Node(1, "no1");
		Node n2 = new Node(2, "no2");
		
		Edge e1 = new Edge(n1, n2);
		e1.addLabel("ida12.1");
		Edge e2 = new Edge(n1, n2);
		e2.addLabel("ida12.2");
		
		gr.addNode(n1);
		gr.addNode(n2);
		
		gr.addEdge(e1);
		gr.addEdge(e2);
		
		// A second edge between the same ordered pair merges into the first rather than being
		// stored apart. The merged label holds both labels, in no fixed order.
		assertEquals(1, gr.getEdges().size());
		
		// The set holds one edge, so the loop leaves e pointing at it.
		Edge e = null;
		for (Edge edge : gr.getEdges()) {
			e = edge;
		}
		
		assertTrue(e.getLabel().equals("ida12.2, ida12.1") || e.getLabel().equals("ida12.1, ida12.2"));
	}
    
	public void testAppendLabelToNode(){
		Graph gr = new Graph();
		gr.setName("Grafo de Teste");
		
		Node n1 = new Node(1, "no1");
		Node n2 = new Node(2, "no2");
		
		Edge e0 = new Edge(n1, n1);
		e0.addLabel("1auto-rel1");
		Edge e1 = new Edge(n1, n1);
		e1.addLabel("1auto-rel0");
		Edge e2 = new Edge(n1, n2);
		e2.addLabel("1para2");
		
		
		gr.addNode(n1);
		gr.addNode(n2);
		
		gr.addEdge(e0);
		gr.addEdge(e1);
		gr.addEdge(e2);
		
		// The two self-loops on n1 are expected to merge like parallel edges, which leaves the
		// merged loop plus the edge from n1 to n2.
		assertEquals(2, gr.getEdges().size());
	    
	    // Folding a self-loop into the label is expected to remove the loop edge and to append the
	    // given text in parentheses to node 1's label.
	    gr.appendAutoEdgeToLabelNode(1, "1auto-rel0");
	    
	    assertEquals(1, gr.getEdges().size());
	    assertEquals("no1 (1auto-rel0)", gr.getNodeByID(1).getLabel());
	    // The edge's source is the same Node object as node 1, so the new label shows through the
	    // edge too.
	    assertEquals("no1 (1auto-rel0)", gr.getEdgeByNodes(n1, n2).getSource().getLabel());
	    
	    gr.appendAutoEdgeToLabelNode(1, "1auto-rel1");
	    
	    // A second call appends another parenthesised part instead of replacing the first.
	    assertEquals("no1 (1auto-rel0) (1auto-rel1)", gr.getNodeByID(1).getLabel());
	    assertEquals("no1 (1auto-rel0) (1auto-rel1)", gr.getEdgeByNodes(n1, n2).getSource().getLabel());
    }
	
	public void testGetNormalizedGraph(){
		Graph gr = new Graph();
		gr.setName("Grafo de Teste");
		
		Node n1 = new Node(1, "no1");
		Node n2 = new Node(2, "no2");
		
		Edge e0 = new Edge(n1, n1);
		e0.addLabel("1auto-rel1");
		Edge e1 = new Edge(n1, n1);
		e1.addLabel("1auto-rel0");
		Edge e2 = new Edge(n1, n2);
		e2.addLabel("1para2.1");
		Edge e3 = new Edge(n1, n2);
		e3.addLabel("1para2.2");
		
		
		gr.addNode(n1);
		gr.addNode(n2);
		
		gr.addEdge(e0);
		gr.addEdge(e1);
		gr.addEdge(e2);
		gr.addEdge(e3);
		
	    Graph gn = gr.getNormalizedGraph(false);
		
	    // Normalizing must leave the source graph's edges as they were.
	    assertEquals(2, gr.getEdges().size());
	    
	    assertEquals(1, gn.getEdges().size());
	    // The folded self-loop labels are expected in one fixed order inside a single pair of
	    // parentheses, while the merged edge label may come in either order.
	    assertEquals("no1 (1auto-rel0, 1auto-rel1)", gn.getNodeByID(1).getLabel());
	    String label = gn.getEdgeByNodes(n1, n2).getLabel();
	    assertTrue(label.equals("1para2.2, 1para2.1") || label.equals("1para2.1, 1para2.2"));
	}
	
	public void testGetNormalizedGraphFoldsSelfLoopsOnEveryNode(){
		Graph gr = new Graph();
		Node n1 = new Node(1, "no1");
		Node n2 = new Node(2, "no2");
		gr.addNode(n1);
		gr.addNode(n2);
		gr.addEdge(new Edge(n1, n1, "r1"));
		gr.addEdge(new Edge(n2, n2, "r2"));
		gr.addEdge(new Edge(n1, n2, "r12"));

		Graph gn = gr.getNormalizedGraph(false);

		assertEquals(1, gn.getEdges().size());
		// Both self-loops must go, leaving only the edge from n1 to n2. The labels are checked on
		// the original node objects, so the folding is expected to reach them.
		assertFalse(gn.getEdges().iterator().next().isAutoEdge());
		assertEquals("no1 (r1)", n1.getLabel());
		assertEquals("no2 (r2)", n2.getLabel());
	}

	public void testIsInverseOf(){
		Node n1 = new Node(1, "no1");
		Node n2 = new Node(2, "no2");
		Edge e = new Edge(n1, n2, "r");
		Edge loop = new Edge(n1, n1, "a");

		// Only direction counts. An edge with reversed endpoints is an inverse whatever its label,
		// an edge is not its own inverse, and a self-loop is.
		assertTrue(e.isInverseOf(new Edge(n2, n1, "s")));
		assertFalse(e.isInverseOf(new Edge(n1, n2, "s")));
		assertFalse(e.isInverseOf(e));
		assertTrue(loop.isInverseOf(loop));
	}
	
	public void testGetEdges(){
		Graph gr = new Graph();
		gr.setName("Grafo de Teste");
		
		Node n1 = new Node(1, "no1");
		Node n2 = new Node(2, "no2");
		Node n3 = new Node(3, "no3");
		Node n4 = new Node(4, "no4");
		Node n5 = new Node(5, "no5");
		
		Edge e1 = new Edge(n1, n2);
		e1.addLabel("1para2");
		Edge e2 = new Edge(n1, n3);
		e1.addLabel("1para3");
		Edge e3 = new Edge(n2, n4);
		e1.addLabel("1para3");
		Edge e4 = new Edge(n5, n1);
		e1.addLabel("1para3");
		
		gr.addNode(n1);
		gr.addNode(n2);
		gr.addNode(n3);
		gr.addNode(n4);
		gr.addNode(n5);
		
		gr.addEdge(e1);
		gr.addEdge(e2);
		gr.addEdge(e3);
		gr.addEdge(e4);
		
		Set<Edge> edges = gr.getEdgesByNode(n1);
		// n1 is the source of e1 and e2 and the target of e4, while e3 does not touch it, so edges
		// in both directions are expected.
		assertEquals(3, edges.size());
		assertTrue(edges.contains(e1));
		assertTrue(edges.contains(e2));
		assertTrue(edges.contains(e4));
	}
	
	
}
