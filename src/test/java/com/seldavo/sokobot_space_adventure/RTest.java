/*
 * Checks that every nested class of R holds the same field ids that aapt2 assigns when it compiles
 * and links the app's resources into a generated R.java.
 */
package com.seldavo.sokobot_space_adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

public class RTest {

  @Test
  public void linkedResourcesGetTheIdsOfR() throws Exception {
    // Exit code 0 means both aapt2 steps succeeded, since && skips linking when compiling fails.
    assertEquals(0, new ProcessBuilder("sh", "-c", "aapt2 compile --dir src/main/res -o target/res.zip && "
        + "aapt2 link --manifest src/main/AndroidManifest.xml --java target/aapt2 -o target/app.apk target/res.zip")
        .inheritIO().start().waitFor());
    String linked = Files.readString(Path.of("target/aapt2/com/seldavo/sokobot_space_adventure/R.java"));
    for (var type : R.class.getDeclaredClasses()) {
      // Keeps the text from this class's header to its first closing brace, which is the body of
      // that nested class.
      String ids = linked.split("class " + type.getSimpleName() + " \\{")[1].split("}")[0];
      for (var field : type.getFields()) {
        // A field icon holding 0x7f010000 becomes " icon=0x7f010000;".
        String line = String.format(" %s=0x%x;", field.getName(), field.get(null));
        assertTrue(line, ids.contains(line));
      }
    }
  }
}
