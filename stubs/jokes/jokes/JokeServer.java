/*
 * A request is routed by its Host header, with any port suffix removed, together with the exact
 * path. Anything that matches no route gets 404 with "not found". Two routes wrap the joke in JSON
 * and the other two send plain text. The HTTPS key comes from the PKCS12 file and password given
 * by the jokes.keystore and jokes.pass properties.
 */
package jokes;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Random;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the four joke web sources that the app fetches, which these machines cannot reach.
 * It answers the same paths on 127.0.0.1 (http on 80, https on 443), routed by Host header, each
 * request with a joke picked at random from its own list, in the format that the app parses. The
 * build points the host names at 127.0.0.1 and trusts its certificate (pom.xml, surefire).
 * JokeServerListener runs it as a process of its own beside the tests; it prints "ready" once it
 * listens and stops when its standard input closes.
 */
public class JokeServer {
    private static final String[] FUNNY = {
        "我的钱包就像洋葱，每次打开都让我泪流满面。",
        "闹钟响了三次，我把它按掉了四次。",
        "减肥第一天，先把减肥计划吃了下去。",
        "我不是懒，我只是在节能模式下运行。",
    };
    private static final String[] CLASSIC = {
        "老师问：“为什么你的作业和同桌一模一样？”学生答：“因为我们用的是同一支笔。”",
        "儿子问爸爸：“什么是遗传？”爸爸说：“你妈不爱做饭，你也不爱洗碗。”",
        "顾客：“这汤里怎么有只苍蝇？”服务员：“请小声点，别人也想要。”",
        "我问同事借十块钱，他说没零钱，我说没关系，一百也行。",
    };
    private static final String[] GOD = {
        "为什么鱼不会说话？<br>你试试在水里说话。",
        "怎样才能不迟到？<br>早点起床，别问了。",
        "我的头发为什么越来越少？<br>它们不想陪你加班了。",
        "如何让猫听话？<br>先学会听猫的话。",
    };
    private static final String[] CONNO = {
        "如果月亮是奶酪做的，\\n那么老鼠早就登月了。",
        "企鹅为什么不怕冷？\\n因为它们一直穿着燕尾服。",
        "要是雨是饮料，\\n下雨天大家都会张着嘴出门。",
        "蜗牛搬家从来不叫车，\\n因为房子一直背在身上。",
    };

    private final Random random = new Random();

    public static void main(String[] args) throws Exception {
        new JokeServer().start();
        System.out.println("ready");
        System.out.flush();
        while (System.in.read() != -1) {
        }
        System.exit(0);
    }

    private void start() throws Exception {
        InetAddress local = InetAddress.getByName("127.0.0.1");
        HttpServer http = HttpServer.create(new InetSocketAddress(local, 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(local, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        http.createContext("/", this::answer);
        https.createContext("/", this::answer);
        http.setExecutor(Executors.newCachedThreadPool());
        https.setExecutor(Executors.newCachedThreadPool());
        http.start();
        https.start();
    }

    private static SSLContext sslContext() throws Exception {
        char[] pass = System.getProperty("jokes.pass").toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("jokes.keystore"))) {
            store.load(in, pass);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, pass);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private String pick(String[] jokes) {
        return jokes[random.nextInt(jokes.length)];
    }

    private void answer(HttpExchange exchange) throws IOException {
        // A missing Host header becomes the text "null", which matches no route and so gets a 404.
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        String body = null;
        String type = "text/plain; charset=utf-8";
        if (host.equals("zj.v.api.aa1.cn") && path.equals("/api/wenan-gaoxiao/")) {
            body = "{\"code\":200,\"msg\":\"" + pick(FUNNY) + "\"}";
            type = "application/json; charset=utf-8";
        } else if (host.equals("api.vvhan.com") && path.equals("/api/text/joke")) {
            body = pick(CLASSIC);
        } else if (host.equals("v.api.aa1.cn") && path.equals("/api/api-wenan-shenhuifu/index.php")) {
            body = "[{\"shenhuifu\":\"" + pick(GOD) + "\"}]";
            type = "application/json; charset=utf-8";
        } else if (host.equals("hbkgds.com") && path.equals("/api/qwxh.php")) {
            body = pick(CONNO);
        }
        byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
