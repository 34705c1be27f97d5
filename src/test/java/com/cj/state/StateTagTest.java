/*
 * Starts one embedded Tomcat for the whole class, serving src/main/webapp with src/test/webapp
 * laid over it. Each test fetches a JSP over HTTP and splits the reply at each closing select tag.
 * It then checks the option values, their order and the selected markers with plain string and
 * regex matching. The static server is shared, so start must run before any test and stop after
 * all of them.
 */
package com.cj.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.catalina.Context;
import org.apache.catalina.WebResourceRoot;
import org.apache.catalina.startup.Tomcat;
import org.apache.catalina.webresources.DirResourceSet;
import org.apache.catalina.webresources.StandardRoot;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Renders the test pages of src/test/webapp, beside the project's own src/main/webapp (and so its
 * WEB-INF/state.tld), in an embedded Tomcat on a free port of localhost.
 */
public class StateTagTest {

  /**
   * Expected option values in page order, one space apart, so they compare directly with the
   * output of values.
   */
  private static final String US = "AL AK AZ AR CA CO CT DC DE FL GA HI ID IL IN IA KS KY LA ME MD MA"
      + " MI MN MS MO MT NE NV NH NJ NM NY NC ND OH OK OR PA RI SC SD TN TX UT VT VA WA WV WI WY";
  /**
   * The leading space lets this be appended straight onto US.
   */
  private static final String CANADA = " AB BC MB NB NL NS NT NU ON PE QC SK YT";

  private static Tomcat tomcat;

  @BeforeClass
  public static void start() throws Exception {
    tomcat = new Tomcat();
    tomcat.setBaseDir(new File("target/tomcat").getAbsolutePath());
    // Port 0 lets the system pick a free port; selects reads back the real port through
    // getLocalPort.
    tomcat.setPort(0);
    // Calling getConnector creates the default connector, so the server has something to listen
    // on.
    tomcat.getConnector();
    Context context = tomcat.addWebapp("", new File("src/main/webapp").getAbsolutePath());
    WebResourceRoot resources = new StandardRoot(context);
    // Pre-resources are searched before the main document base, so a test page at the same path
    // hides the project's own page.
    resources.addPreResources(new DirResourceSet(resources, "/", new File("src/test/webapp").getAbsolutePath(), "/"));
    // The resources must be set before start, or the overlay is not used when the context starts.
    context.setResources(resources);
    tomcat.start();
  }

  @AfterClass
  public static void stop() throws Exception {
    tomcat.stop();
    tomcat.destroy();
  }

  /** The page's selects, each trimmed and without its closing tag. */
  private static String[] selects(String path) throws Exception {
    URL url = new URL("http://localhost:" + tomcat.getConnector().getLocalPort() + path);
    try (InputStream in = url.openStream()) {
      String[] parts = new String(in.readAllBytes(), StandardCharsets.UTF_8).split("</select>");
      // The piece after the last closing tag is only trailing page text, so it is dropped. A page
      // with no select gives an empty array.
      String[] selects = new String[parts.length - 1];
      for (int i = 0; i < selects.length; i++) {
        selects[i] = parts[i].trim();
      }
      return selects;
    }
  }

  /** The option values in order, joined by spaces. */
  private static String values(String select) {
    StringBuilder values = new StringBuilder();
    Matcher m = Pattern.compile("<option value=\"([^\"]*)\"").matcher(select);
    while (m.find()) {
      values.append(' ').append(m.group(1));
    }
    // This drops the leading space. A prompt option with an empty value therefore shows up as a
    // leading space, as in " AL AK ...". A select with no options makes substring throw.
    return values.substring(1);
  }

  private static int selectedCount(String select) {
    // The limit of -1 keeps trailing empty pieces, so the count is exact: one marker splits into 2
    // pieces, giving 1.
    return select.split("selected=", -1).length - 1;
  }

  @Test
  public void usListSelectsTheDefaultInAnyCase() throws Exception {
    String select = selects("/us.jsp")[0];
    assertTrue(select.startsWith("<select name=\"st\">\n<option value=\"AL\">Alabama</option>"));
    assertEquals(US, values(select));
    assertTrue(select.contains("<option value=\"CA\" selected=\"selected\">California</option>"));
    assertEquals(1, selectedCount(select));
  }

  @Test
  public void promptAndNoneAreSelectedByTheDefault() throws Exception {
    String[] s = selects("/prompt.jsp");
    assertEquals(" " + US + " none", values(s[0]));
    // The prompt must be the first option, straight after the select tag's line and before AL.
    assertTrue(s[0].contains(">\n<option value=\"\" selected=\"selected\">Pick</option>\n<option value=\"AL\">"));
    assertTrue(s[0].endsWith("<option value=\"none\">None</option>"));
    assertEquals(1, selectedCount(s[0]));
    assertTrue(s[1].endsWith("<option value=\"none\" selected=\"selected\">None</option>"));
    assertEquals(1, selectedCount(s[1]));
    assertTrue(s[2].contains("<option value=\"NY\" selected=\"selected\">New York</option>"));
    assertEquals(1, selectedCount(s[2]));
  }

  @Test
  public void nullDefaultRendersAsNoDefault() throws Exception {
    String select = selects("/nulldefault.jsp")[0];
    assertEquals(" " + US + " none", values(select));
    assertTrue(select.contains("<option value=\"\" selected=\"selected\">Pick</option>"));
    assertEquals(1, selectedCount(select));
  }

  @Test
  public void canadaAndPuertoRicoFollowWyoming() throws Exception {
    String[] s = selects("/canada.jsp");
    assertEquals(US + CANADA, values(s[0]));
    assertTrue(s[0].endsWith("<option value=\"YT\">Yukon</option>"));
    assertEquals(US + " PR", values(s[1]));
    assertTrue(s[1].endsWith("<option value=\"PR\">Puerto Rico</option>"));
    assertEquals(US + CANADA + " PR", values(s[2]));
  }

  @Test
  public void selectCarriesItsOwnAttributes() throws Exception {
    assertTrue(selects("/attributes.jsp")[0].startsWith("<select name=\"x\" onChange=\"this.form.submit();\""
        + " disabled id=\"i\" class=\"k\" style=\"color:red\">\n"));
  }

  @Test
  public void reusedHandlerForgetsEveryAttribute() throws Exception {
    String[] s = selects("/reuse.jsp");
    assertTrue(s[1].contains("<option value=\"ON\" selected=\"selected\">"));
    // The third and fourth selects must match the first, so nothing set for the second select may
    // leak into later uses.
    assertEquals(s[0], s[2]);
    assertEquals(s[0], s[3]);
  }

  @Test
  public void examplePageKeepsTheChoice() throws Exception {
    // The lowercase request value "on" must still select the ON option.
    String select = selects("/index.jsp?state=on")[0];
    assertTrue(select.contains("<select name=\"state\" onChange=\"this.form.submit();\">"));
    assertTrue(select.contains("<option value=\"ON\" selected=\"selected\">Ontario</option>"));
    assertEquals(1, selectedCount(select));
  }
}
