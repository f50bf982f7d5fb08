/*
 * Rewrites each jar or aar named on the command line using the default Jetifier configuration.
 * Each file is written first to a sibling ".jetified" file, which is then moved over the input. An
 * exception on any file ends the run, and later arguments are left untouched.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;

/** Rewrites android.support.* references to androidx.* in the given jars/aars, in place. */
public class Jetify {
  public static void main(String[] args) throws Exception {
    Processor p = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
        false, false, true, false, false, null);
    for (String a : args) {
      File in = new File(a), out = new File(a + ".jetified");
      p.transform(Set.of(new FileMapping(in, out)), true);
      // REPLACE_EXISTING is required because the input file still exists at this point; without it
      // the move would fail.
      Files.move(out.toPath(), in.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
  }
}
