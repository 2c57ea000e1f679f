/*
 * Tests FMeasureGraphCalculator against small hand-built Graphs. setUp builds a seven-node
 * ontology graph with eight labelled edges, plus an OntologyData of frequencies per label. The
 * scoring tests check centrality, frequency, their normalized forms and the weighted relevance
 * that mixes them, then which nodes rise above the mean. The join tests collapse the two ends of
 * teacherOf into one node and check that unjoinGraph restores the original. The path and summary
 * tests build larger letter graphs, count the subgraphs getAllPaths returns and drive getSummary
 * under size settings; each test makes its own calculator, and JUnit reruns setUp before every
 * test.
 */
package summarizer;

import java.util.HashSet;
import java.util.Set;

import junit.framework.TestCase;

public class FMeasureGraphCalculatorTest extends TestCase {

	/**
	 * Rebuilt by setUp before each test, so a test that adds edges to it, as the second join test
	 * does, leaves the other tests unaffected.
	 */
	Graph sample;

	/**
	 * Frequencies keyed by node label; Course's 4 is the largest value added, and it is the
	 * divisor the normalized-frequency expectations are built on.
	 */
	OntologyData data;

	Node course;

	Node faculty;

	Node posdoc;

	Node lecturer;

	Node professor;

	Node graduate;

	Node student;

	/**
	 * Kept as a field, unlike the other edges, because the join tests pass it to
	 * getJointNodesGraph and then look for it in the results.
	 */
	Edge teacherOf;

	/**
	 * JUnit 3 hands the test method name through to TestCase so the runner can select which test
	 * method this instance runs.
	 */
	public FMeasureGraphCalculatorTest(String name) {
		super(name);
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();

		// Seven nodes and eight edges, each Edge taking its subject first and its object second;
		// Faculty ends up touching four edges, the most of any node.
		sample = new Graph();
		sample.setName("Sample Test Graph 1");

		data = new OntologyData();
		data.addFrequency("Course", 4);
		data.addFrequency("Faculty", 2);
		data.addFrequency("Posdoc", 2);
		data.addFrequency("Lecturer", 1);
		data.addFrequency("Professor", 2);
		data.addFrequency("Graduate", 3);
		data.addFrequency("Student", 2);

		// creating nodes
		course = new Node(1, "Course");
		faculty = new Node(2, "Faculty");
		posdoc = new Node(3, "Posdoc");
		lecturer = new Node(4, "Lecturer");
		professor = new Node(5, "Professor");
		graduate = new Node(6, "Graduate");
		student = new Node(7, "Student");

		// creating edges
		teacherOf = new Edge(course, faculty, "teacherOf");
		Edge takes = new Edge(student, course, "takes");
		Edge isAdivisor = new Edge(graduate, professor, "isAdivisor");
		Edge learn = new Edge(graduate, lecturer, "learn");
		// The is-a edges run from the narrower node to Faculty or Student, and the centrality
		// expectations count them at both ends.
		Edge is_a1 = new Edge(posdoc, faculty, "is-a");
		Edge is_a2 = new Edge(lecturer, faculty, "is-a");
		Edge is_a3 = new Edge(professor, faculty, "is-a");
		Edge is_a4 = new Edge(graduate, student, "is-a");

		// adding nodes
		sample.addNode(course);
		sample.addNode(faculty);
		sample.addNode(posdoc);
		sample.addNode(lecturer);
		sample.addNode(professor);
		sample.addNode(graduate);
		sample.addNode(student);

		// adding edges
		sample.addEdge(teacherOf);
		sample.addEdge(takes);
		sample.addEdge(isAdivisor);
		sample.addEdge(learn);
		sample.addEdge(is_a1);
		sample.addEdge(is_a2);
		sample.addEdge(is_a3);
		sample.addEdge(is_a4);

	}

	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
	}

	/**
	 * Centrality here equals the number of edges touching the node at either end: Faculty has
	 * teacherOf plus three is-a edges for 4, Graduate has isAdivisor, learn and is-a for 3, and
	 * Posdoc only its is-a edge for 1.
	 */
	public void testGetNodeCentrality() {
		FMeasureGraphCalculator dgs = new FMeasureGraphCalculator();
		assertEquals(2, dgs.getNodeCentrality(sample, course));
		assertEquals(4, dgs.getNodeCentrality(sample, faculty));
		assertEquals(1, dgs.getNodeCentrality(sample, posdoc));
		assertEquals(2, dgs.getNodeCentrality(sample, lecturer));
		assertEquals(2, dgs.getNodeCentrality(sample, professor));
		assertEquals(3, dgs.getNodeCentrality(sample, graduate));
		assertEquals(2, dgs.getNodeCentrality(sample, student));
	}

	/**
	 * Each expected value is the centrality divided by 6, one less than the seven nodes: Faculty
	 * 4/6 = 0.6666666666666666, Graduate 3/6 = 0.5, Posdoc 1/6. Wrapping in Double makes
	 * assertEquals compare the exact bits with no tolerance, so any change in the order of the
	 * arithmetic that shifts the last digit fails.
	 */
	public void testGetNodeNormalizedCentrality() {
		FMeasureGraphCalculator dgs = new FMeasureGraphCalculator();
		assertEquals(new Double(0.3333333333333333),
				new Double(dgs.getNodeNormalizedCentrality(sample, course)));
		assertEquals(new Double(0.6666666666666666),
				new Double(dgs.getNodeNormalizedCentrality(sample, faculty)));
		assertEquals(new Double(0.16666666666666666),
				new Double(dgs.getNodeNormalizedCentrality(sample, posdoc)));
		assertEquals(new Double(0.3333333333333333),
				new Double(dgs.getNodeNormalizedCentrality(sample, lecturer)));
		assertEquals(new Double(0.3333333333333333),
				new Double(dgs.getNodeNormalizedCentrality(sample, professor)));
		assertEquals(new Double(0.5), new Double(dgs
				.getNodeNormalizedCentrality(sample, graduate)));
		assertEquals(new Double(0.3333333333333333),
				new Double(dgs.getNodeNormalizedCentrality(sample, student)));
	}

	/**
	 * Frequency comes from data by the node's label alone; the edges of the graph play no part in
	 * these values.
	 */
	public void testGetNodeFrequency() {
		FMeasureGraphCalculator dgs = new FMeasureGraphCalculator();
		assertEquals(4, dgs.getNodeFrequency(sample, course, data));
		assertEquals(2, dgs.getNodeFrequency(sample, faculty, data));
		assertEquals(2, dgs.getNodeFrequency(sample, posdoc, data));
		assertEquals(1, dgs.getNodeFrequency(sample, lecturer, data));
		assertEquals(2, dgs.getNodeFrequency(sample, professor, data));
		assertEquals(3, dgs.getNodeFrequency(sample, graduate, data));
		assertEquals(2, dgs.getNodeFrequency(sample, student, data));
	}

	/**
	 * Each value is the frequency divided by Course's 4, the largest in data: Lecturer 1/4 = 0.25,
	 * Graduate 3/4 = 0.75, Course 4/4 = 1.0.
	 */
	public void testGetNodeNormalizedFrequency() {
		FMeasureGraphCalculator dgs = new FMeasureGraphCalculator();
		assertEquals(new Double(1.0), new Double(dgs
				.getNodeNormalizedFrequency(sample, course, data)));
		assertEquals(new Double(0.5), new Double(dgs
				.getNodeNormalizedFrequency(sample, faculty, data)));
		assertEquals(new Double(0.5), new Double(dgs
				.getNodeNormalizedFrequency(sample, posdoc, data)));
		assertEquals(new Double(0.25), new Double(dgs
				.getNodeNormalizedFrequency(sample, lecturer, data)));
		assertEquals(new Double(0.5), new Double(dgs
				.getNodeNormalizedFrequency(sample, professor, data)));
		assertEquals(new Double(0.75), new Double(dgs
				.getNodeNormalizedFrequency(sample, graduate, data)));
		assertEquals(new Double(0.5), new Double(dgs
				.getNodeNormalizedFrequency(sample, student, data)));
	}

	/**
	 * Mean of the seven relevances asserted in testGetNodeRelevance: they sum to 3.3333…, and
	 * 3.3333…/7 = 0.47619047619047616.
	 */
	public void testGetAverageNodeRelevance() {
		FMeasureGraphCalculator dgs = new FMeasureGraphCalculator();
		assertEquals(new Double(0.47619047619047616), new Double(dgs
				.getAverageNodeRelevance(sample, data, 0.5, 0.5)));
	}

	public void testGetRelevantNodes() {
		FMeasureGraphCalculator dgs = new FMeasureGraphCalculator();
		// Only the three nodes above the 0.476 mean appear, highest first: Course 0.667, Graduate
		// 0.625, Faculty 0.583, while Student and Professor at 0.417 fall short.
		dgs.calculateNodesRelevancies(sample, data, 0.5, 0.5);
		assertEquals(3, sample.getRelevantNodes().size());
		assertEquals(course, sample.getRelevantNodes().get(0));
		assertEquals(graduate, sample.getRelevantNodes().get(1));
		assertEquals(faculty, sample.getRelevantNodes().get(2));
	}

	/**
	 * With both weights at 0.5, each expectation is half the normalized centrality plus half the
	 * normalized frequency: Course 0.5*2/6 + 0.5*4/4 = 0.6667, Lecturer 0.5*2/6 + 0.5*1/4 =
	 * 0.2917. The trailing 63 digits come from floating-point rounding of those sums and must
	 * match exactly.
	 */
	public void testGetNodeRelevance() {
		FMeasureGraphCalculator dgs = new FMeasureGraphCalculator();
		assertEquals(new Double(0.6666666666666666), new Double(dgs
				.getNodeRelevance(sample, course, data, 0.5, 0.5)));
		assertEquals(new Double(0.5833333333333333), new Double(dgs
				.getNodeRelevance(sample, faculty, data, 0.5, 0.5)));
		assertEquals(new Double(0.41666666666666663), new Double(dgs
				.getNodeRelevance(sample, student, data, 0.5, 0.5)));
		assertEquals(new Double(0.3333333333333333), new Double(dgs
				.getNodeRelevance(sample, posdoc, data, 0.5, 0.5)));
		assertEquals(new Double(0.29166666666666663), new Double(dgs
				.getNodeRelevance(sample, lecturer, data, 0.5, 0.5)));
		assertEquals(new Double(0.41666666666666663), new Double(dgs
				.getNodeRelevance(sample, professor, data, 0.5, 0.5)));
		assertEquals(new Double(0.625), new Double(dgs
				.getNodeRelevance(sample, graduate, data, 0.5, 0.5)));
	}

	public void testGetJoinUnjoinNodesGraph1() {
		FMeasureGraphCalculator dgs = new FMeasureGraphCalculator();
		// Course and Faculty, the two ends of teacherOf, give way to a single node, so seven nodes
		// become six; only teacherOf leaves the edge set, so seven of the eight edges remain and
		// the other edges on those two nodes still count.
		Graph jointed = dgs.getJointNodesGraph(sample, teacherOf);
		assertEquals(6, jointed.getNodes().size()); // foi removido um nöo e seus
												// arestas
		assertEquals(7, jointed.getEdges().size());
		assertTrue(!jointed.getNodes().contains(course));
		assertTrue(!jointed.getNodes().contains(faculty));
		assertTrue(!jointed.getEdges().contains(teacherOf));

		// The round trip through join and unjoin must yield a graph equal to sample in nodes and
		// edges.
		Graph unjoined = dgs.unjoinGraph(jointed);
		assertEquals(sample, unjoined);

		// The joined graph carries what was collapsed as its subgraph: the two original nodes and
		// the edge between them.
		Graph subgraph = jointed.getSubgraph();
		assertEquals(2, subgraph.getNodes().size()); // possui o sujeito e o
													// objeto
		assertEquals(1, subgraph.getEdges().size()); // da aresta original soh
													// estah a 'teacherOf'
													// (nenhuma auto-lögica)
		assertTrue(subgraph.getNodes().contains(course));
		assertTrue(subgraph.getNodes().contains(faculty));
		assertTrue(subgraph.getEdges().contains(teacherOf));
	}

	public void testGetJoinUnjoinNodesGraph2() {
		FMeasureGraphCalculator dgs = new FMeasureGraphCalculator();
		// This first result is replaced by the second join below, which runs once the self-edges
		// are in place.
		Graph jointed = dgs.getJointNodesGraph(sample, teacherOf);

		// adding some auto-logic nodes
		Edge autoEdgeStudent1 = new Edge(student, student, "Autoedge Student 1");
		// Edges whose subject and object are the same node: two on Student, two on Faculty and one
		// on Course, all added to sample itself.
		sample.addEdge(autoEdgeStudent1);
		Edge autoEdgeStudent2 = new Edge(student, student, "Autoedge Student 2");
		sample.addEdge(autoEdgeStudent2);
		Edge autoEdgeFaculty1 = new Edge(faculty, faculty, "Autoedge Faculty 1");
		sample.addEdge(autoEdgeFaculty1);
		Edge autoEdgeFaculty2 = new Edge(faculty, faculty, "Autoedge Faculty 2");
		sample.addEdge(autoEdgeFaculty2);
		Edge autoEdgeCourse = new Edge(course, course, "Autoedge Course");
		sample.addEdge(autoEdgeCourse);

		// Joined again over the enlarged sample, which is also what the unjoined graph is compared
		// against further down.
		jointed = dgs.getJointNodesGraph(sample, teacherOf);
		// The sizes add up only if the two Student self-edges count as one edge, as do the two
		// Faculty ones: sample then has 8 + 3 = 11 edges, and taking away teacherOf and the
		// Faculty and Course self-edges leaves 8.
		assertEquals(6, jointed.getNodes().size()); // foi removido um nöo e seus
											// arestas (incluindo as pröprias
											// auto-lögicas)
		assertEquals(8, jointed.getEdges().size()); // agregaram-se 2 arestas
											// auto-lögicas
		assertTrue(!jointed.getNodes().contains(course));
		assertTrue(!jointed.getNodes().contains(faculty));
		assertTrue(!jointed.getEdges().contains(teacherOf));
		assertTrue(!jointed.getEdges().contains(autoEdgeFaculty1));
		assertTrue(!jointed.getEdges().contains(autoEdgeFaculty2));
		assertTrue(!jointed.getEdges().contains(autoEdgeCourse));
		assertTrue(jointed.getEdges().contains(autoEdgeStudent1));
		assertTrue(jointed.getEdges().contains(autoEdgeStudent2));

		// The round trip must reproduce sample including the self-edges that were removed along
		// with Course and Faculty.
		Graph unjoined = dgs.unjoinGraph(jointed);
		assertEquals(sample, unjoined);

		// The subgraph holds the three distinct edges confined to Course and Faculty, teacherOf
		// and one self-edge on each, with the two Faculty self-edges matching as one.
		Graph subgraph = jointed.getSubgraph();
		assertEquals(2, subgraph.getNodes().size()); // possui o sujeito e o
													// objeto
		assertEquals(3, subgraph.getEdges().size()); // O subgrafo contÚm a
													// 'teacherOf' e as 3
													// auto-lögicas associadas a
													// os nös do sub-grafo caso
													// existam
		assertTrue(subgraph.getNodes().contains(course));
		assertTrue(subgraph.getNodes().contains(faculty));
		assertTrue(subgraph.getEdges().contains(teacherOf));
		assertTrue(subgraph.getEdges().contains(autoEdgeFaculty1));
		assertTrue(subgraph.getEdges().contains(autoEdgeFaculty2));
		assertTrue(subgraph.getEdges().contains(autoEdgeCourse));
	}

	/**
	 * getGraphEdgesByNode is expected to return each edge touching n1 whichever end it sits on: e1
	 * and e2 start at n1, e4 ends there, and e3 between n2 and n4 is left out.
	 */
	public void testGetEdges() {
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

		FMeasureGraphCalculator calc = new FMeasureGraphCalculator();

		Set<Edge> edges = calc.getGraphEdgesByNode(gr, n1);

		assertEquals(3, edges.size());
		assertTrue(edges.contains(e1));
		assertTrue(edges.contains(e2));
		assertTrue(edges.contains(e4));
	}

	/**
	 * A letter graph where A and C also carry self-edges; each expected subgraph holds the nodes
	 * of one route from A to M plus the self-edges on those nodes, so only routes through C bring
	 * C's self-edge along.
	 */
	public void testGetAllPaths1() {
		Graph gr = new Graph();
		gr.setName("Grafo de Teste");

		Node a = new Node(1, "A");
		Node b = new Node(2, "B");
		Node c = new Node(3, "C");
		Node d = new Node(4, "D");
		Node e = new Node(5, "E");
		Node f = new Node(6, "F");
		Node g = new Node(7, "G");
		Node h = new Node(8, "H");
		Node i = new Node(9, "I");
		Node j = new Node(10, "J");
		Node n = new Node(11, "N");
		Node k = new Node(12, "K");
		Node v = new Node(13, "V");
		Node m = new Node(14, "M");
		Node l = new Node(15, "L");
		Node o = new Node(16, "O");
		Node p = new Node(17, "P");
		Node q = new Node(18, "Q");
		Node r = new Node(19, "R");
		Node s = new Node(20, "S");
		Node u = new Node(21, "U");
		Node z = new Node(22, "Z");

		gr.addNode(a);
		gr.addNode(b);
		gr.addNode(c);
		gr.addNode(d);
		gr.addNode(e);
		gr.addNode(f);
		gr.addNode(g);
		gr.addNode(h);
		gr.addNode(i);
		gr.addNode(j);
		gr.addNode(k);
		gr.addNode(l);
		gr.addNode(m);
		gr.addNode(n);
		gr.addNode(o);
		gr.addNode(p);
		gr.addNode(q);
		gr.addNode(r);
		gr.addNode(s);
		gr.addNode(u);
		gr.addNode(v);
		gr.addNode(z);

		// Z hangs off G alone, and the branches through E and K to U lead away from M, so none of
		// them appear in the five expected subgraphs.
		Set<Edge> edges = new HashSet<Edge>();

		// A -> auto
		edges.add(new Edge(a, a));

		// A -> B -> F -> J -> M -> N
		edges.add(new Edge(a, b));
		edges.add(new Edge(b, f));
		edges.add(new Edge(f, j));
		edges.add(new Edge(j, m));

		// auto, A -> C -> G -> N
		edges.add(new Edge(a, c));
		edges.add(new Edge(g, c));
		edges.add(new Edge(n, g));
		edges.add(new Edge(m, n));

		// auto, A -> D -> H -> N
		edges.add(new Edge(a, d));
		edges.add(new Edge(h, d));
		edges.add(new Edge(n, h));

		// Subgrafo de A para N pelo caminho 4 -> A, C, D, H, N
		edges.add(new Edge(c, c));
		edges.add(new Edge(c, d));
		edges.add(new Edge(g, h));

		// Nos sem relacionamento
		// G -> Z
		edges.add(new Edge(g, z));

		// Continuando o grafo
		edges.add(new Edge(a, e));
		edges.add(new Edge(h, k));
		edges.add(new Edge(k, l));
		edges.add(new Edge(l, o));
		edges.add(new Edge(o, q));
		edges.add(new Edge(o, p));
		edges.add(new Edge(o, r));
		edges.add(new Edge(q, s));
		edges.add(new Edge(r, u));
		edges.add(new Edge(e, i));
		edges.add(new Edge(i, v));

		gr.setEdges(edges);

		// Expected subgraphs are built from fresh Edge objects, so the matches below depend on
		// Graph and Edge equality comparing content rather than object identity.
		Graph subg1 = new Graph();
		subg1.setName("Subgrafo de A para N pelo caminho 1");
		subg1.addNode(a);
		subg1.addNode(b);
		subg1.addNode(f);
		subg1.addNode(j);
		subg1.addNode(m);

		Set<Edge> edges1 = new HashSet<Edge>();
		edges1.add(new Edge(a, a));
		edges1.add(new Edge(a, b));
		edges1.add(new Edge(b, f));
		edges1.add(new Edge(f, j));
		edges1.add(new Edge(j, m));
		subg1.setEdges(edges1);

		// Routes follow edges against their direction as well: this one reaches M over g to c and
		// n to g, both of which point back toward A.
		Graph subg2 = new Graph();
		subg2.setName("Subgrafo de A para N pelo caminho 2");
		subg2.addNode(a);
		subg2.addNode(c);
		subg2.addNode(g);
		subg2.addNode(n);
		subg2.addNode(m);

		Set<Edge> edges21 = new HashSet<Edge>();
		edges21.add(new Edge(a, a));
		edges21.add(new Edge(c, c));
		edges21.add(new Edge(a, c));
		edges21.add(new Edge(g, c));
		edges21.add(new Edge(n, g));
		edges21.add(new Edge(m, n));
		subg2.setEdges(edges21);

		Graph subg3 = new Graph();
		subg3.setName("Subgrafo de A para N pelo caminho 3");
		subg3.addNode(a);
		subg3.addNode(d);
		subg3.addNode(h);
		subg3.addNode(n);
		subg3.addNode(m);

		Set<Edge> edges31 = new HashSet<Edge>();
		edges31.add(new Edge(a, d));
		edges31.add(new Edge(a, a));
		edges31.add(new Edge(h, d));
		edges31.add(new Edge(n, h));
		edges31.add(new Edge(m, n));
		subg3.setEdges(edges31);

		Graph subg4 = new Graph();
		subg4.setName("Subgrafo de A para N pelo caminho 4");
		subg4.addNode(a);
		subg4.addNode(c);
		subg4.addNode(d);
		subg4.addNode(h);
		subg4.addNode(n);
		subg4.addNode(m);

		Set<Edge> edges41 = new HashSet<Edge>();
		edges41.add(new Edge(a, a));
		edges41.add(new Edge(c, c));
		edges41.add(new Edge(a, c));
		edges41.add(new Edge(c, d));
		edges41.add(new Edge(h, d));
		edges41.add(new Edge(n, h));
		edges41.add(new Edge(m, n));
		subg4.setEdges(edges41);

		Graph subg5 = new Graph();
		subg5.setName("Subgrafo de A para N pelo caminho 5");
		subg5.addNode(a);
		subg5.addNode(c);
		subg5.addNode(d);
		subg5.addNode(g);
		subg5.addNode(n);
		subg5.addNode(m);

		Set<Edge> edges51 = new HashSet<Edge>();
		edges51.add(new Edge(a, a));
		edges51.add(new Edge(c, c));
		edges51.add(new Edge(a, d));
		edges51.add(new Edge(c, d));
		edges51.add(new Edge(g, c));
		edges51.add(new Edge(n, g));
		edges51.add(new Edge(m, n));
		subg5.setEdges(edges51);

		FMeasureGraphCalculator calc = new FMeasureGraphCalculator();
		// The search runs with a size reference of 0 and a delta of 100, and the asserted count of
		// 9 holds for these settings.
		calc.setSummarySizeReference(0);
		calc.setSummarySizeDelta(100);
		Set<Graph> subgraphs = calc.getAllPaths(gr, a, m);

		// Nine subgraphs in all; only five are checked by content, the remaining four are counted
		// but not inspected.
		assertEquals(9, subgraphs.size());

		// Checando se contÚm todos os caminhos
		boolean ok1 = false, ok2 = false, ok3 = false, ok4 = false, ok5 = false;

		System.out.println(subg1.hashCode());
		// Pairwise equals is used instead of contains, so a match here needs equality alone and
		// not agreeing hash codes; the printed hash codes are output only.
		for (Graph graph : subgraphs) {
			System.out.println(graph.hashCode());
			if (graph.equals(subg1)) {
				ok1 = true;
			}
			if (graph.equals(subg2)) {
				ok2 = true;
			}
			if (graph.equals(subg3)) {
				ok3 = true;
			}
			if (graph.equals(subg4)) {
				ok4 = true;
			}
			if (graph.equals(subg5)) {
				ok5 = true;
			}
		}
		assertTrue(ok1);
		assertTrue(ok2);
		assertTrue(ok3);
		assertTrue(ok4);
		assertTrue(ok5);

	}

	/**
	 * Same layout as the previous test without any self-edges and searched toward N, so each
	 * expected subgraph carries only the nodes and edges of its route.
	 */
	public void testGetAllPaths2() {
		Graph gr = new Graph();
		gr.setName("Grafo de Teste");

		Node a = new Node(1, "A");
		Node b = new Node(2, "B");
		Node c = new Node(3, "C");
		Node d = new Node(4, "D");
		Node e = new Node(5, "E");
		Node f = new Node(6, "F");
		Node g = new Node(7, "G");
		Node h = new Node(8, "H");
		Node i = new Node(9, "I");
		Node j = new Node(10, "J");
		Node n = new Node(11, "N");
		Node k = new Node(12, "K");
		Node v = new Node(13, "V");
		Node m = new Node(14, "M");
		Node l = new Node(15, "L");
		Node o = new Node(16, "O");
		Node p = new Node(17, "P");
		Node q = new Node(18, "Q");
		Node r = new Node(19, "R");
		Node s = new Node(20, "S");
		Node u = new Node(21, "U");
		Node z = new Node(22, "Z");

		gr.addNode(a);
		gr.addNode(b);
		gr.addNode(c);
		gr.addNode(d);
		gr.addNode(e);
		gr.addNode(f);
		gr.addNode(g);
		gr.addNode(h);
		gr.addNode(i);
		gr.addNode(j);
		gr.addNode(k);
		gr.addNode(l);
		gr.addNode(m);
		gr.addNode(n);
		gr.addNode(o);
		gr.addNode(p);
		gr.addNode(q);
		gr.addNode(r);
		gr.addNode(s);
		gr.addNode(u);
		gr.addNode(v);
		gr.addNode(z);

		Set<Edge> edges = new HashSet<Edge>();

		// A -> B -> F -> J -> M -> N
		edges.add(new Edge(a, b));
		edges.add(new Edge(b, f));
		edges.add(new Edge(f, j));
		edges.add(new Edge(j, m));

		// C -> G -> N
		edges.add(new Edge(a, c));
		edges.add(new Edge(g, c));
		edges.add(new Edge(n, g));
		edges.add(new Edge(m, n));

		// D -> H -> N
		edges.add(new Edge(a, d));
		edges.add(new Edge(h, d));
		edges.add(new Edge(n, h));

		// Subgrafo de A para N pelo caminho 4 -> A, C, D, H, N
		edges.add(new Edge(c, d));
		edges.add(new Edge(g, h));

		// Nos sem relacionamento
		// G -> Z
		edges.add(new Edge(g, z));

		// Continuando o grafo
		edges.add(new Edge(a, e));
		edges.add(new Edge(h, k));
		edges.add(new Edge(k, l));
		edges.add(new Edge(l, o));
		edges.add(new Edge(o, q));
		edges.add(new Edge(o, p));
		edges.add(new Edge(o, r));
		edges.add(new Edge(q, s));
		edges.add(new Edge(r, u));
		edges.add(new Edge(e, i));
		edges.add(new Edge(i, v));

		gr.setEdges(edges);

		Graph subg1 = new Graph();
		subg1.setName("Subgrafo de A para N pelo caminho 1");
		subg1.addNode(a);
		subg1.addNode(b);
		subg1.addNode(f);
		subg1.addNode(j);
		subg1.addNode(m);
		subg1.addNode(n);

		Set<Edge> edges1 = new HashSet<Edge>();
		edges1.add(new Edge(a, b));
		edges1.add(new Edge(b, f));
		edges1.add(new Edge(f, j));
		edges1.add(new Edge(j, m));
		edges1.add(new Edge(m, n));
		subg1.setEdges(edges1);

		Graph subg2 = new Graph();
		subg2.setName("Subgrafo de A para N pelo caminho 2");
		subg2.addNode(a);
		subg2.addNode(c);
		subg2.addNode(g);
		subg2.addNode(n);

		Set<Edge> edges21 = new HashSet<Edge>();
		edges21.add(new Edge(a, c));
		edges21.add(new Edge(g, c));
		edges21.add(new Edge(n, g));
		subg2.setEdges(edges21);

		Graph subg3 = new Graph();
		subg3.setName("Subgrafo de A para N pelo caminho 3");
		subg3.addNode(a);
		subg3.addNode(d);
		subg3.addNode(h);
		subg3.addNode(n);

		Set<Edge> edges31 = new HashSet<Edge>();
		edges31.add(new Edge(a, d));
		edges31.add(new Edge(h, d));
		edges31.add(new Edge(n, h));
		subg3.setEdges(edges31);

		Graph subg4 = new Graph();
		subg4.setName("Subgrafo de A para N pelo caminho 4");
		subg4.addNode(a);
		subg4.addNode(c);
		subg4.addNode(d);
		subg4.addNode(h);
		subg4.addNode(n);

		Set<Edge> edges41 = new HashSet<Edge>();
		edges41.add(new Edge(a, c));
		edges41.add(new Edge(c, d));
		edges41.add(new Edge(h, d));
		edges41.add(new Edge(n, h));
		subg4.setEdges(edges41);

		Graph subg5 = new Graph();
		subg5.setName("Subgrafo de A para N pelo caminho 5");
		subg5.addNode(a);
		subg5.addNode(c);
		subg5.addNode(d);
		subg5.addNode(g);
		subg5.addNode(n);

		Set<Edge> edges51 = new HashSet<Edge>();
		edges51.add(new Edge(a, d));
		edges51.add(new Edge(c, d));
		edges51.add(new Edge(g, c));
		edges51.add(new Edge(n, g));
		subg5.setEdges(edges51);

		FMeasureGraphCalculator calc = new FMeasureGraphCalculator();
		calc.setSummarySizeReference(0);
		calc.setSummarySizeDelta(100);
		Set<Graph> subgraphs = calc.getAllPaths(gr, a, n);

		assertEquals(9, subgraphs.size());

		// Checando se contÚm todos os caminhos
		assertTrue(subgraphs.contains(subg1));
		assertTrue(subgraphs.contains(subg2));
		assertTrue(subgraphs.contains(subg3));
		assertTrue(subgraphs.contains(subg4));
		assertTrue(subgraphs.contains(subg5));
		// Os outros caminhos nao contem
		// om recursividade e nem auto edges no caminho.
		subgraphs = calc.getAllPaths(gr, a, i);
		assertEquals(1, subgraphs.size());
		subgraphs = calc.getAllPaths(gr, a, v);
		assertEquals(1, subgraphs.size());

		// Every route to O continues through H-K-L-O, and S and U hang past O through Q and R with
		// no branching, so all three share the same count of 12.
		subgraphs = calc.getAllPaths(gr, a, o);
		assertEquals(12, subgraphs.size());
		subgraphs = calc.getAllPaths(gr, a, s);
		assertEquals(12, subgraphs.size());
		subgraphs = calc.getAllPaths(gr, a, u);
		assertEquals(12, subgraphs.size());

	}

	public void testGetSummaryCutsAdjacentRelevantNodesToSize() {
		// Course and Faculty are relevant and adjacent, so they join into a pair that exceeds the
		// size reference of 1; the summary keeps Course, the more relevant, without the edge.
		FMeasureGraphCalculator calc = new FMeasureGraphCalculator(sample, 0, 1, 0);
		calc.setOntologyData(data);
		Graph summary = calc.getSummary();
		assertEquals(1, summary.getSize(true));
		assertTrue(summary.contains(course));
		assertTrue(summary.getEdges().isEmpty());
	}

	public void testGetSummarySearchesPathsWhenAllRelevantNodesJoinBelowSize() {
		// Course and Faculty, the only relevant nodes, join into one node smaller than the size
		// reference of 5, so the summary is sought among the paths between the two.
		OntologyData two = new OntologyData();
		two.addFrequency("Course", 4);
		two.addFrequency("Faculty", 4);
		FMeasureGraphCalculator calc = new FMeasureGraphCalculator(sample, 2, 5, 0);
		calc.setOntologyData(two);
		Graph summary = calc.getSummary();
		assertEquals(5, summary.getSize(true));
		assertTrue(summary.contains(course) && summary.contains(faculty));
	}

	public void testGetFmeasure() {
		Graph gr = new Graph();
		gr.setName("Grafo de Teste");

		Node a = new Node(1, "A");
		Node b = new Node(2, "B");
		Node c = new Node(3, "C");
		Node d = new Node(4, "D");
		Node e = new Node(5, "E");
		Node f = new Node(6, "F");
		Node g = new Node(7, "G");
		Node h = new Node(8, "H");
		Node i = new Node(9, "I");
		Node j = new Node(10, "J");
		Node n = new Node(11, "N");
		Node k = new Node(12, "K");
		Node v = new Node(13, "V");
		Node m = new Node(14, "M");
		Node l = new Node(15, "L");
		Node o = new Node(16, "O");
		Node p = new Node(17, "P");
		Node q = new Node(18, "Q");
		Node r = new Node(19, "R");
		Node s = new Node(20, "S");
		Node u = new Node(21, "U");
		// Nos para aumentar a f-measure do nó M
		Node m1 = new Node(22, "M1");
		Node m2 = new Node(23, "M2");
		Node m3 = new Node(24, "M3");
		// Nos para aumentar a f-measure do nó N
		Node n1 = new Node(25, "N1");
		Node n2 = new Node(26, "N2");
		Node n3 = new Node(27, "N3");
		// Nos para aumentar a f-measure do nó S
		Node s1 = new Node(28, "S1");
		Node s2 = new Node(29, "S2");
		Node s3 = new Node(30, "S3");
		// Nos para aumentar a f-measure do nó U
		Node u1 = new Node(31, "U1");
		Node u2 = new Node(32, "U2");
		Node u3 = new Node(33, "U3");
		// Nos para aumentar a f-measure do nó V
		Node v1 = new Node(34, "V1");
		Node v2 = new Node(35, "V2");
		Node v3 = new Node(36, "V3");
		// Nos para aumentar a f-measure do nó I
		Node i1 = new Node(37, "I1");
		Node i2 = new Node(38, "I2");

		gr.addNode(a);
		gr.addNode(b);
		gr.addNode(c);
		gr.addNode(d);
		gr.addNode(e);
		gr.addNode(f);
		gr.addNode(g);
		gr.addNode(h);
		gr.addNode(i);
		gr.addNode(j);
		gr.addNode(k);
		gr.addNode(l);
		gr.addNode(m);
		gr.addNode(n);
		gr.addNode(o);
		gr.addNode(p);
		gr.addNode(q);
		gr.addNode(r);
		gr.addNode(s);
		gr.addNode(u);
		gr.addNode(v);

		gr.addNode(m1);
		gr.addNode(m2);
		gr.addNode(m3);

		gr.addNode(n1);
		gr.addNode(n2);
		gr.addNode(n3);

		gr.addNode(s1);
		gr.addNode(s2);
		gr.addNode(s3);

		gr.addNode(u1);
		gr.addNode(u2);
		gr.addNode(u3);

		gr.addNode(v1);
		gr.addNode(v2);
		gr.addNode(v3);

		gr.addNode(i1);
		gr.addNode(i2);

		Set<Edge> edges = new HashSet<Edge>();

		// A, B, C, D e E
		edges.add(new Edge(a, b));
		edges.add(new Edge(b, f));
		edges.add(new Edge(f, j));
		edges.add(new Edge(j, m));

		edges.add(new Edge(a, c));
		edges.add(new Edge(g, c));
		edges.add(new Edge(n, g));
		edges.add(new Edge(m, n));

		edges.add(new Edge(a, d));
		edges.add(new Edge(h, d));
		edges.add(new Edge(n, h));

		edges.add(new Edge(e, a));

		edges.add(new Edge(h, k));
		edges.add(new Edge(k, l));
		edges.add(new Edge(l, o));
		edges.add(new Edge(o, q));
		edges.add(new Edge(o, p));
		edges.add(new Edge(o, r));
		edges.add(new Edge(q, s));
		edges.add(new Edge(r, u));

		edges.add(new Edge(i, e));
		edges.add(new Edge(v, i));

		edges.add(new Edge(m1, m));
		edges.add(new Edge(m2, m));
		edges.add(new Edge(m3, m));

		edges.add(new Edge(n1, n));
		edges.add(new Edge(n2, n));
		edges.add(new Edge(n3, n));

		edges.add(new Edge(s1, s));
		edges.add(new Edge(s2, s));
		edges.add(new Edge(s3, s));

		edges.add(new Edge(u1, u));
		edges.add(new Edge(u2, u));
		edges.add(new Edge(u3, u));

		edges.add(new Edge(v1, v));
		edges.add(new Edge(v2, v));
		edges.add(new Edge(v3, v));

		edges.add(new Edge(i1, i));
		edges.add(new Edge(i2, i));
		gr.setEdges(edges);

		// Adicionando a ocorrencia dos nos
		OntologyData od = new OntologyData();
		// Every label gets frequency 1, so normalized frequency is the same for all 38 nodes and
		// the relevance order comes from centrality alone.
		od.addFrequency("A", 1);
		od.addFrequency("B", 1);
		od.addFrequency("C", 1);
		od.addFrequency("D", 1);
		od.addFrequency("E", 1);
		od.addFrequency("F", 1);
		od.addFrequency("G", 1);
		od.addFrequency("H", 1);
		od.addFrequency("I", 1);
		od.addFrequency("J", 1);
		od.addFrequency("N", 1);
		od.addFrequency("K", 1);
		od.addFrequency("V", 1);
		od.addFrequency("M", 1);
		od.addFrequency("L", 1);
		od.addFrequency("O", 1);
		od.addFrequency("P", 1);
		od.addFrequency("Q", 1);
		od.addFrequency("R", 1);
		od.addFrequency("S", 1);
		od.addFrequency("U", 1);
		od.addFrequency("M1", 1);
		od.addFrequency("M2", 1);
		od.addFrequency("M3", 1);
		od.addFrequency("N1", 1);
		od.addFrequency("N2", 1);
		od.addFrequency("N3", 1);
		od.addFrequency("S1", 1);
		od.addFrequency("S2", 1);
		od.addFrequency("S3", 1);
		od.addFrequency("U1", 1);
		od.addFrequency("U2", 1);
		od.addFrequency("U3", 1);
		od.addFrequency("V1", 1);
		od.addFrequency("V2", 1);
		od.addFrequency("V3", 1);
		od.addFrequency("I1", 1);
		od.addFrequency("I2", 1);

		FMeasureGraphCalculator fCalc = new FMeasureGraphCalculator();
		// With the extra argument of 8, exactly eight nodes come back. Degrees here are N 6, M 5,
		// and A, I, O, V, S and U 4 each, the eight asserted; H with 3 is next and is left out.
		fCalc.calculateNodesRelevancies(gr, od, 0.5, 0.5, 8);

		assertEquals(8, gr.getRelevantNodes().size());
		// Contem os nÛs relevantes;
		assertTrue(gr.getRelevantNodes().contains(n));
		assertTrue(gr.getRelevantNodes().contains(m));
		assertTrue(gr.getRelevantNodes().contains(a));
		assertTrue(gr.getRelevantNodes().contains(i));
		assertTrue(gr.getRelevantNodes().contains(o));
		assertTrue(gr.getRelevantNodes().contains(v));
		assertTrue(gr.getRelevantNodes().contains(s));
		assertTrue(gr.getRelevantNodes().contains(u));

		// getSummary is called with no ontology data, after the relevant nodes were stored on gr
		// by the call above.
		fCalc.setOriginalGraph(gr);
		fCalc.setOntologyData(null);
		fCalc.setRelevantNodesLimit(8);
		// With a delta of 0, the size asserted at the end equals the summary size reference of 8.
		fCalc.setSummarySizeDelta(0);
		fCalc.setSummarySizeReference(8);

		Graph summary = fCalc.getSummary();
		// Printed for inspection only; the F-measure and relevance shown here are not asserted.
		System.out.println(summary);
		System.out.println("Summary Size: " + summary.getSize(true));
		System.out.println("Summary F-Measure: " + summary.getFMeasure());
		System.out.println("Summary Relevance: " + summary.getRelevance());

		assertEquals(8, summary.getSize(true));
	}

}
