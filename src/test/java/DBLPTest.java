import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.graphstream.graph.Graph;
import org.graphstream.graph.implementations.SingleGraph;
import org.junit.Test;

public class DBLPTest {

  @Test
  public void distancesDistributionCountsOnlyReachableNodes() {
    Graph graph = new SingleGraph("test", false, true);
    graph.addEdge("AB", "A", "B");
    graph.addEdge("BC", "B", "C");
    graph.addEdge("DE", "D", "E");

    HashMap<Integer, Double> dist = DBLP.getDistancesDistribution(graph, 5);

    assertEquals(Map.of(0, 5.0 / 13, 1, 6.0 / 13, 2, 2.0 / 13), dist);
  }
}
