package jokes;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Brings the joke stand-in (JokeServer) up as its own process before the first test and down after
 * the last one; the server also ends when this JVM does, as its standard input closes then.
 */
public class JokeServerListener extends RunListener {
    private Process server;

    @Override
    public void testRunStarted(Description description) throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        String classes = new File(JokeServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        server = new ProcessBuilder(java, "-cp", classes,
                "-Djokes.keystore=" + System.getProperty("jokes.keystore"),
                "-Djokes.pass=" + System.getProperty("jokes.pass"), JokeServer.class.getName())
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        if (!"ready".equals(line)) {
            throw new IllegalStateException("joke stand-in did not start");
        }
    }

    @Override
    public void testRunFinished(Result result) {
        server.destroy();
    }
}
