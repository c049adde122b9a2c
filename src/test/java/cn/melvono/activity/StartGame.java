package cn.melvono.activity;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;

import org.junit.Test;

/**
 * The program's start (README): the game on an 800x480 landscape screen, run for a few seconds,
 * then what the screen holds.
 */
public class StartGame extends GameRun {
	@Test
	public void run() {
		idle(Double.parseDouble(System.getProperty("seconds", "3")));
		System.out.println("web hosts at 127.0.0.1:" + server.getPort());
		print(running(), "");
	}

	static void print(Node node, String indent) {
		String line = indent + node.getClass().getSimpleName() + " at (" + node.getPositionX() + ", "
				+ node.getPositionY() + ")";
		if (node instanceof Button)
			line += " -> " + ((Button) node).getSelector().getMethodName() + "()"
					+ (node.isEnabled() ? "" : " disabled");
		if (!node.isVisible())
			line += " hidden";
		System.out.println(line);
		for (Node child : node.getChildren())
			print(child, indent + "  ");
	}
}
