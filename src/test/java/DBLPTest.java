/*
 * Tests DBLP in two ways: the distance distribution on a small hand-built graph, and the full
 * output of main, captured from standard output, checked for exact measures and two distributions.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.graphstream.graph.Graph;
import org.graphstream.graph.implementations.SingleGraph;
import org.junit.Test;

public class DBLPTest {

  @Test
  public void distancesDistributionCountsOnlyReachableNodes() {
    // The last flag turns on auto-creation, so addEdge also creates the end nodes.
    Graph graph = new SingleGraph("test", false, true);
    graph.addEdge("AB", "A", "B");
    graph.addEdge("BC", "B", "C");
    graph.addEdge("DE", "D", "E");

    HashMap<Integer, Double> dist = DBLP.getDistancesDistribution(graph, 5);

    // Only reachable pairs count: 5 self-distances, 6 neighbour pairs and A–C both ways make 13,
    // and no pair across the two components is counted.
    assertEquals(Map.of(0, 5.0 / 13, 1, 6.0 / 13, 2, 2.0 / 13), dist);
  }

  @Test
  public void mainPrintsMeasuresThenTwoDistributions() throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
    try {
      DBLP.main(new String[0]);
    } finally {
      // Restoring in finally keeps System.out from staying redirected if main throws.
      System.setOut(out);
    }

    String[] parts = buffer.toString(StandardCharsets.UTF_8).split("(\r\\S+% complété)+\n");
    assertEquals(3, parts.length);
    // The average degree, 2·12/10, prints as 2.4000000953674316, a float widened to double.
    assertEquals("Le nombre de noeud = : 10\nLe nombre de lien = : 12\n"
        + "Le Degré moyen = : 2.4000000953674316\n"
        + "Le coefficient de clustering = : 0.6333333333333333\nLe graphe est connexe\n", parts[0]);
    for (int p = 1; p < parts.length; p++) {
      String[] rows = parts[p].split("\n");
      double sum = 0;
      for (int depth = 0; depth < rows.length; depth++) {
        String[] row = rows[depth].split("    ");
        assertEquals(String.valueOf(depth), row[0]);
        sum += Double.parseDouble(row[1]);
      }
      // Each block's rows must start at depth 0, with no gaps, and their fractions must total 1.
      assertEquals(1.0, sum, 1e-9);
    }
  }
}
