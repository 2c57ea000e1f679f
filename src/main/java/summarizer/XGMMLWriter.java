/*
 * Writes a Graph as an XGMML file: an XML header and doctype, a graph element with the directed
 * flag, id and name, an empty element for each node, an element for each edge that names its
 * endpoint node ids, and then the closing tag. Labels are escaped before they are placed in
 * attributes. writeXGMML reports I/O failures by returning false rather than by throwing. main
 * loads one ontology from a fixed location, parses it into a graph and writes that graph to a
 * fixed output path.
 */
package summarizer;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URI;

import org.semanticweb.owl.apibinding.OWLManager;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyCreationException;
import org.semanticweb.owl.model.OWLOntologyManager;

public class XGMMLWriter {

    /**
     * Charset of the output writer; the XML header declares no encoding, and UTF-8 is the default
     * XML assumes.
     */
    private static final String STRING_FORMAT = "UTF-8";

    public static final String XML_HEAD = "<?xml version=\"1.0\"?>";

    public static final String DOCTYPE = "<!DOCTYPE graph SYSTEM \"http://www.cs.rpi.edu/~puninj/XGMML/xgmml.dtd\">";

    public static final String LINE_BREAK = "\n";

    /**
     * filename and graph come from the constructor or the setters and are read only when
     * writeXGMML runs.
     */
    private String filename;

    private Graph graph;

    public XGMMLWriter(String filename, Graph graph) {
        this.filename = filename;
        this.graph = graph;
    }

    /**
     * Returns true only when every write and close succeeds; the file is overwritten if it already
     * exists.
     */
    public boolean writeXGMML() {
        boolean success = true;
        try {
            FileOutputStream fos = new FileOutputStream(filename);
            OutputStreamWriter out = new OutputStreamWriter(fos,STRING_FORMAT);
            
            // Write XML Header and Doctype
            out.write(XML_HEAD + LINE_BREAK);
            out.write(DOCTYPE + LINE_BREAK);
            out.write(LINE_BREAK);
            // Write Graph tag
            out.write(getGraphTag(graph.isDirected(), graph.getId(),
                    graph.getName())
                    + LINE_BREAK);            
            out.write(LINE_BREAK);
            
            // Write Nodes
            for (Node node : graph.getNodes()) {
                // Each node element is closed at once and has no child elements; its id is the
                // value that edges later refer to.
                out.write(getNodeTag(node.getId(), node.getLabel())
                        + LINE_BREAK);
                // Write Node End Tag
                out.write(getNodeEndTag() + LINE_BREAK);
            }
            out.write(LINE_BREAK);
            
            // Write Edges
            for (Edge edge : graph.getEdges()) {
                // Edges use their endpoint nodes' ids, so they match the ids written in the node
                // elements above.
                out.write(getEdgeTag(edge.getSource().getId(), edge
                        .getTarget().getId(), edge.getLabel())
                        + LINE_BREAK);
                // Write Edge End Tag
                out.write(getEdgeEndTag() + LINE_BREAK);
            }
            out.write(LINE_BREAK);
            
            // Write Graph End Tag
            out.write(getGraphEndTag());
            
            out.flush();
            out.close();
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            success = false;
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            success = false;
            e.printStackTrace();
        } catch (IOException e) {
            success = false;
            e.printStackTrace();
        }
        return success;
    }

    /**
     * directed is written as the int it is, e.g. 1 gives directed="1".
     */
    private String getGraphTag(int directed, int id, String name) {
        String tag = "<graph directed=\"" + directed + "\" id=\"" + id
                + "\" label=\"" + escape(name) + "\" >";
        return tag;
    }

    private String getGraphEndTag() {
        return "</graph>";
    }

    private String getNodeTag(int id, String label) {
        String tag = "<node id=\"" + id + "\" label=\"" + escape(label) + "\" >";
        return tag;
    }

    private String getNodeEndTag() {
        return "</node>";
    }

    private String getEdgeTag(int sourceID, int targetID, String name) {
        String tag = "<edge source=\"" + sourceID + "\" target=\"" + targetID
                + "\" label=\"" + escape(name) + "\" >";
        return tag;
    }

    private String getEdgeEndTag() {
        return "</edge>";
    }

    /**
     * Labels go inside double-quoted attributes, so &, <, > and " are written as entities.
     */
    private String escape(String label) {
        // & is replaced first so that the entities added afterwards are not escaped again, e.g.
        // a<b&c becomes a&lt;b&amp;c; a null label is written as "null".
        return String.valueOf(label).replace("&", "&amp;").replace("<", "&lt;")
                .replace(">", "&gt;").replace("\"", "&quot;");
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
    
    public Graph getGraph() {
        return graph;
    }

    public void setGraph(Graph graph) {
        this.graph = graph;
    }

    public static void main(String[] args) {
        try {
            OWLOntologyManager manager = OWLManager
                    .createOWLOntologyManager();
            URI physicalURI = URI
            .create("file:///c:/workspace/eclipse/O2GParser/etc/ontologies/LO01-Education.owl");
            OWLOntology owl = manager
                    .loadOntologyFromPhysicalURI(physicalURI);
            Ontology ont = new Ontology(owl);  
            // Prints the physical URI the manager recorded for the loaded ontology before the
            // graph is written.
            System.out.println(manager.getPhysicalURIForOntology(owl));    
            O2GParser o2g = new O2GParser(ont);
            o2g.parse();
            XGMMLWriter xgmmlWriter = new XGMMLWriter("C:\\workspace\\eclipse\\openjgraph\\etc\\test1.xgmml",
                    o2g.getGraph());
            xgmmlWriter.writeXGMML();
        } catch (OWLOntologyCreationException e) {
            e.printStackTrace();
        }
    }

}
