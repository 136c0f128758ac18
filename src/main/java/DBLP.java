/*
 * Loads an edge-list graph from a resource file and prints its size, average degree, clustering
 * coefficient and connectivity. It then generates a random graph and a Barabási–Albert graph in
 * memory and prints a sampled distance distribution for each. The distribution runs a
 * breadth-first traversal from randomly chosen nodes, counts how often each depth is reached, and
 * normalises those counts into probabilities.
 */
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.graphstream.algorithm.Toolkit;
import org.graphstream.algorithm.generator.BarabasiAlbertGenerator;
import org.graphstream.algorithm.generator.Generator;
import org.graphstream.algorithm.generator.RandomGenerator;
import org.graphstream.graph.BreadthFirstIterator;
import org.graphstream.graph.Graph;
import org.graphstream.graph.Node;
import org.graphstream.graph.implementations.DefaultGraph;
import org.graphstream.graph.implementations.SingleGraph;
import org.graphstream.stream.GraphParseException;
import org.graphstream.stream.file.FileSource;
import org.graphstream.stream.file.FileSourceEdge;

public class DBLP {

  private static void grapheMesures(Graph graph) {
    System.out.println("Le nombre de noeud = : " + graph.getNodeCount());
    System.out.println("Le nombre de lien = : " + graph.getEdgeCount());
    System.out.println("Le Degré moyen = : " + Toolkit.averageDegree(graph));
    System.out.println("Le coefficient de clustering = : " + Toolkit.averageClusteringCoefficient(graph));

    if(Toolkit.isConnected(graph)){
      System.out.println("Le graphe est connexe");
    } else {
      System.out.println("Le graphe est non connexe");
    }
  }

  /**
   * Each sampled node adds one count for every node its traversal reaches, so nodes in other
   * components add nothing and the result covers reachable pairs only.
   */
  public static HashMap<Integer, Double> getDistancesDistribution(Graph g, int sampleSize) {
    List<Node> sample = Toolkit.randomNodeSet(g, sampleSize);
    HashMap<Integer,Double> dist_distances = new HashMap<>();

    int i = 0;
    for (Node n : sample) {
      BreadthFirstIterator<Node> iter = (BreadthFirstIterator<Node>) n.getBreadthFirstIterator();
      while (iter.hasNext()) {
        int depth = iter.getDepthOf(iter.next());
        Double depthSum = dist_distances.get(depth);
        if (depthSum == null) dist_distances.put(depth,1.0);
        else dist_distances.put(depth,depthSum+1.0);
      }
      i++;
      // The carriage return rewrites the same console line for each sampled node, which is why the
      // caller prints a newline before the results.
      System.out.format("\r%.1f%% complété",((double)i/sample.size())*100.0);
    }
    // Normalise the counts into a probability distribution
    Double measuresCount = dist_distances.values().stream().reduce(0.0,Double::sum);
    // Replacing values of existing keys leaves the map's structure unchanged, so the in-place
    // update is allowed during iteration; for example, counts {1:2, 2:6} sum to 8 and become
    // {1:0.25, 2:0.75}.
    dist_distances.forEach((k,v) -> dist_distances.put(k,v/measuresCount));
    return dist_distances;
  }

  public static void printDistanceDistribution(Graph graph) {
    // The sample of 1000 start nodes bounds the cost of running a full traversal from every node.
    HashMap<Integer, Double> distribution = getDistancesDistribution(graph, 1000);
    System.out.println();
    for (Map.Entry<Integer, Double> entry : distribution.entrySet()) {
      int key = entry.getKey();
      double value = entry.getValue();
      System.out.println(key + "    " + value);
    }
  }

  private static Graph generateAleatoireGraph() {
    SingleGraph graph = new SingleGraph("Random");
    Generator gen = new RandomGenerator(6.990779876708984);
    gen.addSink(graph);
    gen.begin();
    for(int i = 0; i < 99992; i++) {
      gen.nextEvents();
    }
    gen.end();
    return graph;
  }

  private static Graph generateBarabasiAlbertGraph() {
    SingleGraph graph = new SingleGraph("Barabàsi-Albert");
    Generator gen1 = new BarabasiAlbertGenerator(6);
    gen1.addSink(graph);
    gen1.begin();
    for(int i = 0; i < 99998; i++) {
      // Each event adds a new node linked to existing nodes by preferential attachment, so
      // higher-degree nodes attract more links.
      gen1.nextEvents();
    }
    gen1.end();
    return graph;
  }

  public static void main(String[] args) throws IOException, GraphParseException {
    System.setProperty("org.graphstream.ui", "swing");

    DefaultGraph graph = new DefaultGraph("RI");
    String filePath = "src/main/resources/ungraph.txt";
    FileSource fs = new FileSourceEdge();
    fs.addSink(graph);

    try {
      fs.readAll(filePath);
      grapheMesures(graph);
      printDistanceDistribution(generateAleatoireGraph());
      printDistanceDistribution(generateBarabasiAlbertGraph());

    }
    finally {
      // Runs even when reading or measuring throws, so the sink is always detached from the
      // source.
      fs.removeSink(graph);
    }
  }
}
