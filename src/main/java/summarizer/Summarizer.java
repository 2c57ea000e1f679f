/*
 * Copies an OWL ontology to a second path, builds a graph from the copy and asks a
 * GraphSummaryCalculator for a smaller graph. It then deletes from the copy each class whose
 * toString matches the label of a node that is in the original graph but not in the summary, and
 * saves the copy. main takes its settings from the arguments or from summary.properties. Each
 * numeric setter also forwards its value to the current calculator, so a replacement passed to
 * setGcs must be set before those setters. summarize runs these steps in a fixed order: copy,
 * load, parse, optional frequencies, logging, summary, then removal and save.
 */
package summarizer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URL;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import org.semanticweb.owl.apibinding.OWLManager;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyChangeException;
import org.semanticweb.owl.model.OWLOntologyCreationException;
import org.semanticweb.owl.model.OWLOntologyManager;
import org.semanticweb.owl.model.OWLOntologyStorageException;
import org.semanticweb.owl.model.UnknownOWLOntologyException;
import org.semanticweb.owl.util.OWLEntityRemover;

public class Summarizer {
	private static final String FILE_URI_TAG = "file:///";
	
    /**
     * Receives every numeric setting through the setters below and computes the summary;
     * FMeasureGraphCalculator unless setGcs replaces it.
     */
    private GraphSummaryCalculator gcs = new FMeasureGraphCalculator();
    
    /**
     * Name of a classpath resource, resolved by getSystemResource when copied; also the base of
     * the log file name.
     */
    private String originalOntologyPath;

    /**
     * Where the copy is written; after copying it is replaced by the copy's absolute path, which
     * summarize then loads.
     */
    private String summarizedOntologyPath;

    /**
     * Optional; when null no frequency data is passed to the calculator.
     */
    private String frenquencyFilePath;

    /**
     * This and the next five fields keep copies of the values forwarded to gcs; only the getters
     * here read them.
     */
    private double rAlpha;

    private double rBeta;

    private double fAlpha;

    private int relevantNodesLimit;

    private int summarySizeReference;

    private int summarySizeDelta;

    private void summarize() {
        try {
            // Milliseconds since the epoch, held as a double so the total time can divide by 1000
            // directly, e.g. 2500 ms gives "2.5 seconds".
            double tinicio = new Date().getTime();
            // Must run first: the later edits and the save act on the copy, and this call replaces
            // summarizedOntologyPath with the copy's absolute path, which physicalURI uses.
            duplicateOriginalOntologyFile();
            OWLOntologyManager manager = OWLManager
                    .createOWLOntologyManager();
            URI physicalURI = URI.create(FILE_URI_TAG+summarizedOntologyPath.replace("\\","/"));
            // The copy is loaded, not the original, so the classes removed later and the save
            // affect only the copy.
            OWLOntology owl = manager
                    .loadOntologyFromPhysicalURI(physicalURI);
            Ontology ontology = new Ontology(owl);
            // The parsed graph's node labels are what getNodesDifference later compares against
            // class names.
            O2GParser o2g = new O2GParser(ontology);
            o2g.parse();
            Graph originalGraph = o2g.getGraph();
            // The calculator needs the original graph before getSummary is called.
            gcs.setOriginalGraph(originalGraph);
            // Without a frequency file the calculator gets no ontology data at all.
            if (frenquencyFilePath != null) {
                XMLOntologyDataParser xodp = new XMLOntologyDataParser(frenquencyFilePath);
                xodp.parse();
				gcs.setOntologyData(xodp.getOntologyData());
            }
           
            startLogging();
            Graph summarizedGraph = gcs.getSummary();           
            // Labels of nodes that the summary dropped; empty when the summary is null, so nothing
            // is removed.
            Set<String> classesToRemove = getNodesDifference(originalGraph, summarizedGraph);
            updateResult(classesToRemove, manager, owl);
            double ttermino = new Date().getTime();
			System.out.println();
			System.out.println("Total time: " + (ttermino - tinicio)/1000d + " seconds.");
        } catch (OWLOntologyCreationException ex) {
            ex.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } 
    }

    private void startLogging() throws IOException {
        // The log sits beside the original, e.g. "onto.owl" gives "onto.log" and "onto.rdf" gives
        // "onto.rdf.log", so the log never takes the original's name.
        String logFileName = originalOntologyPath.replaceFirst("(\\.owl)?$", ".log");
        File logFile = new File(logFileName);
        // Deleting and then recreating leaves an empty log for each run; delete simply returns
        // false when no file exists yet.
        logFile.delete();
        logFile = new File(logFileName);
        logFile.createNewFile();
        LogStdStreams.initializeErrorLogging(logFileName,
                "Log File for ExampleLoggingApplication " + new Date(), true,
                true);
        System.out.println();
    }

    private void updateResult(Set<String> classesToRemove, OWLOntologyManager man,
            OWLOntology owl) {
        try {
            // The remover is bound to this single ontology and only gathers removal changes as
            // classes visit it.
            OWLEntityRemover remover = new OWLEntityRemover(man, Collections
                    .singleton(owl));
            System.out.println("Original number of classes: "+owl.getReferencedClasses().size());
            for (OWLClass owlClass : owl.getReferencedClasses()) {
                // Matching uses OWLClass.toString, so the graph's node labels must be in that same
                // form for a class to be removed.
                if (classesToRemove.contains(owlClass.toString())) {                    
                    owlClass.accept(remover);
                }                
            }
            // Changes are applied in one batch after the loop, so the class set is not altered
            // while it is being walked.
            man.applyChanges(remover.getChanges());
            System.out.println("Summarized number of classes: "+owl.getReferencedClasses().size());
            // Clears the changes already applied so the remover holds none.
            remover.reset();
            // Saves to the physical URI the ontology was loaded from, that is, the copy.
            man.saveOntology(owl);
        } catch (OWLOntologyChangeException ex) {
            System.out.println("Problem applying changes to ontology: "
                    + ex.getMessage());
        } catch (UnknownOWLOntologyException e) {
            e.printStackTrace();
        } catch (OWLOntologyStorageException e) {
            e.printStackTrace();            
        } 
    }

    private void duplicateOriginalOntologyFile() throws IOException {
        // The original is looked up on the classpath, not as a plain file path; when it is missing
        // the program exits with status 1.
        URL url = ClassLoader.getSystemResource(originalOntologyPath);
        if (url == null) {
            System.out.println("Arquivo " + originalOntologyPath
                    + " de ontologia não encontrado!");
            System.exit(1);
        }
        File src = new File(url.getPath());
        File dst = new File(summarizedOntologyPath);
        // Has no effect when the file already exists; FileOutputStream then truncates it anyway.
        dst.createNewFile();
        InputStream in = new FileInputStream(src);
        OutputStream out = new FileOutputStream(dst);
        byte[] buf = new byte[1024];
        int len;
        // Copies in 1024-byte chunks until read returns -1 at end of stream.
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        in.close();
        out.close();
        // Stores the absolute path so that summarize can build a file URI from it.
        setSummarizedOntologyPath(dst.getAbsolutePath());
    }

    /**
     * Set difference original minus summary, using Node equality; for example original {A, B, C}
     * and summary {A, C} give {"B"}.
     */
    private Set<String> getNodesDifference(Graph originalGraph, Graph summarizedGraph) {
        Set<Node> nodesDifference = new HashSet<Node>();
        Set<String> classesToRemove = new HashSet<String>();
        if (summarizedGraph != null) {
            Set<Node> originalNodes = originalGraph.getNodes();
            nodesDifference.addAll(originalNodes);
            Set<Node> summarizedNodes = summarizedGraph.getNodes();
            nodesDifference.removeAll(summarizedNodes);
            for (Node node : nodesDifference) {
                classesToRemove.add(node.getLabel());
            }
            return classesToRemove;
        } else {
            return classesToRemove;
        }
    }

    public GraphSummaryCalculator getGcs() {
        return gcs;
    }

    /**
     * Values set earlier are not re-sent to the new calculator, so call this before the numeric
     * setters.
     */
    public void setGcs(GraphSummaryCalculator gcs) {
        this.gcs = gcs;
    }

    public String getOriginalOntology() {
        return originalOntologyPath;
    }

    public void setOriginalOntologyPath(String originalOntology) {
        this.originalOntologyPath = originalOntology;
    }

    public String getSummarizedOntology() {
        return summarizedOntologyPath;
    }

    public void setSummarizedOntologyPath(String summarizedOntology) {
        this.summarizedOntologyPath = summarizedOntology;
    }

	public String getFrenquencyFile() {
		return frenquencyFilePath;
	}

	public void setFrenquencyFilePath(String frenquencyFile) {
		this.frenquencyFilePath = frenquencyFile;
	}

    public double getRAlpha() {
        return rAlpha;
    }

    /**
     * Each numeric setter both stores its value and forwards it to gcs.
     */
    public void setRAlpha(double alpha) {
        this.rAlpha = alpha;
        gcs.setRAlpha(alpha);
    }

    public double getRBeta() {
        return rBeta;
    }

    public void setRBeta(double beta) {
        this.rBeta = beta;
        gcs.setRBeta(beta);
    }

    public double getFAlpha() {
        return fAlpha;
    }

    public void setFAlpha(double alpha) {
        gcs.setFAlpha(alpha);
        this.fAlpha = alpha;
    }

    public int getRelevantNodesLimit() {
        return relevantNodesLimit;
    }

    public void setRelevantNodesLimit(int relevantNodesLimit) {
       gcs.setRelevantNodesLimit(relevantNodesLimit);       
       this.relevantNodesLimit = relevantNodesLimit;
    }

    public int getSummarySizeReference() {
        return summarySizeReference;
    }

    public void setSummarySizeReference(int summarySizeReference) {
        gcs.setSummarySizeReference(summarySizeReference);
        this.summarySizeReference = summarySizeReference;
    }

    public int getSummarySizeDelta() {
        return summarySizeDelta;
    }

    public void setSummarySizeDelta(int summarySizeDelta) {
        gcs.setSummarySizeDelta(summarySizeDelta);
        this.summarySizeDelta = summarySizeDelta;
    }

	public static void main(String[] args) {
		Summarizer s = new Summarizer();
		// With 9 or 8 arguments, the summarized and frequency paths must already exist on the
		// classpath, since each is resolved with getSystemResource; the ontology is looked up there
		// when it is copied, as in the shorter forms. The 8-argument form leaves out the frequency
		// file.
		if (args.length == 9) {
			s.setOriginalOntologyPath(args[0]);
			// getFile returns the file part of the resolved URL; getSystemResource returns null
			// for a missing resource, and getFile then throws.
			s.setSummarizedOntologyPath(ClassLoader.getSystemResource(args[1]).getFile());
			s.setFrenquencyFilePath(ClassLoader.getSystemResource(args[2]).getFile());
			s.setRAlpha(Double.valueOf(args[3]));
			s.setRBeta(Double.valueOf(args[4]));
			s.setFAlpha(Double.valueOf(args[5]));
			s.setRelevantNodesLimit(Integer.valueOf(args[6]));
			s.setSummarySizeReference(Integer.valueOf(args[7]));
			s.setSummarySizeDelta(Integer.valueOf(args[8]));
			s.summarize();
		}
		else if (args.length == 8) {
			s.setOriginalOntologyPath(args[0]);
			s.setSummarizedOntologyPath(ClassLoader.getSystemResource(args[1]).getFile());
			s.setRAlpha(Double.valueOf(args[2]));
			s.setRBeta(Double.valueOf(args[3]));
			s.setFAlpha(Double.valueOf(args[4]));
			s.setRelevantNodesLimit(Integer.valueOf(args[5]));
			s.setSummarySizeReference(Integer.valueOf(args[6]));
			s.setSummarySizeDelta(Integer.valueOf(args[7]));
			s.summarize();
		} else if (args.length == 3) {
			s.setOriginalOntologyPath(args[0]);
			s.setSummarizedOntologyPath(args[1]);
			s.setFrenquencyFilePath(args[2]);
			
			Properties p = new Properties();
			try {
				// A missing key gives a null value, whose parse throws an exception that is not an
				// IOException and so is not caught here.
				p.load(ClassLoader.getSystemResourceAsStream("summary.properties"));
				s.setRAlpha(Double.valueOf(p.getProperty("centrality_weight")));
				s.setRBeta(Double.valueOf(p.getProperty("frequency_weight")));
				s.setFAlpha(Double.valueOf(p.getProperty("alpha_measure")));
				s.setRelevantNodesLimit(Integer.valueOf(p.getProperty("relevant_concepts")));
				s.setSummarySizeReference(Integer.valueOf(p.getProperty("summary_size_reference")));
				s.setSummarySizeDelta(Integer.valueOf(p.getProperty("summary_size_delta")));				
			} catch (IOException e) {
				System.out.println(e);
			}
			
			s.summarize();
		} else if (args.length == 2) {
			s.setOriginalOntologyPath(args[0]);
			s.setSummarizedOntologyPath(args[1]);
			
			Properties p = new Properties();
			try {
				p.load(ClassLoader.getSystemResourceAsStream("summary.properties"));
				s.setRAlpha(Double.valueOf(p.getProperty("centrality_weight")));
				s.setRBeta(Double.valueOf(p.getProperty("frequency_weight")));
				s.setFAlpha(Double.valueOf(p.getProperty("alpha_measure")));
				s.setRelevantNodesLimit(Integer.valueOf(p.getProperty("relevant_concepts")));
				s.setSummarySizeReference(Integer.valueOf(p.getProperty("summary_size_reference")));
				s.setSummarySizeDelta(Integer.valueOf(p.getProperty("summary_size_delta")));				
			} catch (IOException e) {
				System.out.println(e);
			}
			
			s.summarize();
		} else {
			// Show help
			System.out.println("OWL Ontology Summarizer");
			System.out.println();
			System.out.println("Syntax:");
			System.out.println();
			System.out.println("java -jar OWLSummarizer.jar <owl_filename> <owl_summarized_filename> <frenquency_filename> <centrality_weight> <frequency_weight> <alpha_measure> <relevant_concepts> <summary_size_reference> <summary_size_delta>");
			System.out.println();
			System.out.println("java -jar OWLSummarizer.jar <owl_filename> <owl_summarized_filename> <frenquency_filename>");
			System.out.println();
			System.out.println("WARNING: When passing only 3 parameters, you should\n" +
					"define the others parameters in a property file\n" +
					"called summary.properties visible in the classpath.");
			System.out.println();
			System.out.println("Sample content for a summary.properties:");
			System.out.println();
			System.out.println("centrality_weight=0.5");
			System.out.println("frequency_weight=0.5");
			System.out.println("alpha_measure=0.5");
			System.out.println("relevant_concepts=8");
			System.out.println("summary_size_reference=10");			
			System.out.println("summary_size_delta=3");				
		}
	}
}
