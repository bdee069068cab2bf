/*
 * Drives the editor through the Swing window that MainFrame builds, one job per test. Each test
 * body runs on the event dispatch thread through onEdt, creates or starts a frame, and then works
 * it through menu items, dialog buttons and spinners, sidebar lists and fields, and mouse events
 * dispatched straight to the map panel. The helpers at the bottom find components by walking the
 * container tree, so they depend on the order in which the frame and its dialogs add their
 * components. Every frame is disposed after each test.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * One test a job of the editor, driven through the MainFrame that the program builds: its menu,
 * its dialogs' buttons, the sidebar's lists and fields, and mouse events sent to the map panel.
 */
public class MainFrameTest {

	/**
	 * The frame under test; each test sets it and every non-static helper reads it, so a helper
	 * called before it is set fails with a null pointer.
	 */
	private MainFrame frame;

	/**
	 * JUnit supplies a fresh empty folder for each test, so saved files never mix between tests
	 * and the empty-name test can count what is in it.
	 */
	@TempDir
	Path dir;

	@AfterEach
	public void closeFrame() throws Exception {
		// All frames are disposed, not just frame, so the window that MainFrame.main opens goes
		// too, along with the dialogs each frame owns.
		onEdt(() -> {
			for (Frame f : Frame.getFrames())
				f.dispose();
		});
	}

	@Test
	public void startOpensTheEditorWindow() throws Exception {
		onEdt(() -> {
			// main is called on the dispatch thread here, and the frame it made is then found
			// among all frames by its type and by being shown.
			MainFrame.main(new String[0]);
			for (Frame f : Frame.getFrames())
				if (f instanceof MainFrame && f.isShowing())
					frame = (MainFrame) f;
			assertNotNull(frame);
			assertEquals("Tile Editor", frame.getTitle());
			JMenu file = frame.getJMenuBar().getMenu(0);
			assertEquals("File", file.getText());
			List<String> items = new ArrayList<String>();
			for (int i = 0; i < file.getItemCount(); i++)
				items.add(file.getItem(i).getText());
			assertEquals(List.of("New Map", "Save Map", "Load Map", "Map Size", "Grid Lines"), items);

			// The first sidebar list holds the tile types: eight entries, the first null, which
			// the type label shows as ERASE.
			ListModel<?> tileTypes = lists().get(0).getModel();
			assertEquals(8, tileTypes.getSize());
			assertNull(tileTypes.getElementAt(0));
			for (int i = 1; i < 8; i++)
				assertNotNull(tileTypes.getElementAt(i));
			// The second list holds the tools; the drawing tests use index 0 to draw and index 1
			// to bucket-fill.
			assertEquals(2, lists().get(1).getModel().getSize());
			assertEquals("ERASE", sideLabels().get(0).getText());
			// The status line shows the hovered tile's column and row, which is 0, 0 before any
			// mouse move.
			assertTrue(statusLine().getText().startsWith("0, 0 - Programmed by"));
			assertTrue(frame.getPanel().isShowing());
		});
	}

	@Test
	public void newMapMakesAnEmptyMapAndRefusesLargeTiles() throws Exception {
		onEdt(() -> {
			frame = new MainFrame();
			menu("New Map").doClick();
			JDialog dialog = dialog("New Map");
			assertTrue(dialog.isVisible());

			// Spinner order is map width, map height, tile width, tile height; a tile width of 600
			// is refused, so the dialog stays open and no map is made.
			setSpinners(dialog, 12, 8, 600, 16);
			button(dialog, "Okay").doClick();
			assertTrue(dialog.isVisible());
			assertNull(frame.getPanel().getTileMap());

			setSpinners(dialog, 12, 8, 16, 20);
			button(dialog, "Okay").doClick();
			assertFalse(dialog.isVisible());
			TileMap map = frame.getPanel().getTileMap();
			assertEquals(List.of(12, 8, 16, 20), List.of(map.getMapWidth(), map.getMapHeight(), map.getTileWidth(), map.getTileHeight()));
			for (Tile[] column : map.getTiles())
				for (Tile tile : column)
					assertEquals(TileType.EMPTY, tile.getType());

			menu("New Map").doClick();
			setSpinners(dialog, 50, 50, 50, 50);
			button(dialog, "Cancel").doClick();
			assertFalse(dialog.isVisible());
			// After Cancel the spinners show 100, 100, 32, 32 again, not the 50s just typed.
			assertEquals(List.of(100, 100, 32, 32), spinnerValues(dialog));
			assertSame(map, frame.getPanel().getTileMap());
		});
	}

	@Test
	public void drawSetsTheTilesClickedAndDraggedOver() throws Exception {
		onEdt(() -> {
			frame = new MainFrame();
			// With 32-pixel tiles, pixel (x, y) falls in tile (x / 32, y / 32).
			frame.createNewMap(10, 10, 32, 32);
			// Type index 3 is WATER, as the label confirms, and tool index 0 draws.
			lists().get(0).setSelectedIndex(3);
			lists().get(1).setSelectedIndex(0);
			assertEquals("WATER", sideLabels().get(0).getText());

			// The press at (40, 70) is tile (1, 2); the drags at x = 100 and x = 130 reach tiles
			// (3, 2) and (4, 2).
			click(MouseEvent.BUTTON1, 40, 70);
			mouse(MouseEvent.MOUSE_DRAGGED, MouseEvent.NOBUTTON, 100, 70);
			mouse(MouseEvent.MOUSE_DRAGGED, MouseEvent.NOBUTTON, 130, 70);
			Tile[][] tiles = frame.getPanel().getTileMap().getTiles();
			assertEquals(TileType.WATER, tiles[1][2].getType());
			assertEquals(TileType.WATER, tiles[3][2].getType());
			assertEquals(TileType.WATER, tiles[4][2].getType());
			// Only the tile under each event is set, so tile (2, 2), between two drag points,
			// stays empty.
			assertEquals(TileType.EMPTY, tiles[2][2].getType());

			// Type index 0 is the null entry, so drawing with it puts the tile back to EMPTY.
			lists().get(0).setSelectedIndex(0);
			click(MouseEvent.BUTTON1, 40, 70);
			assertEquals(TileType.EMPTY, tiles[1][2].getType());
		});
	}

	@Test
	public void bucketFillsOnlyTheClickedRegion() throws Exception {
		onEdt(() -> {
			frame = new MainFrame();
			frame.createNewMap(6, 4, 32, 32);
			Tile[][] tiles = frame.getPanel().getTileMap().getTiles();
			for (int y = 0; y < 4; y++)
				tiles[2][y].setType(TileType.ROCK);
			lists().get(0).setSelectedIndex(1);
			lists().get(1).setSelectedIndex(1);

			// (10, 100) is tile (0, 3); the fill turns columns 0 and 1 to GRASS and stops at the
			// ROCK column at x = 2.
			click(MouseEvent.BUTTON1, 10, 100);
			for (int y = 0; y < 4; y++) {
				assertEquals(TileType.GRASS, tiles[0][y].getType());
				assertEquals(TileType.GRASS, tiles[1][y].getType());
				assertEquals(TileType.ROCK, tiles[2][y].getType());
				for (int x = 3; x < 6; x++)
					assertEquals(TileType.EMPTY, tiles[x][y].getType());
			}
		});
	}

	@Test
	public void rightClickSelectsATileAndEnterSetsItsReference() throws Exception {
		onEdt(() -> {
			frame = new MainFrame();
			frame.createNewMap(5, 5, 32, 32);
			Tile tile = frame.getPanel().getTileMap().getTiles()[2][1];

			// The right button at (70, 40) selects tile (2, 1); the selection is read back from
			// TileMap statically, and the sidebar's second label shows its ID.
			click(MouseEvent.BUTTON3, 70, 40);
			assertSame(tile, TileMap.getSelectedTile());
			assertEquals(tile.getID() + "", sideLabels().get(1).getText());
			JTextField reference = find(sideBar(), JTextField.class).get(0);
			assertEquals("-1", reference.getText());

			reference.setText("12");
			// postActionEvent fires the field's action listeners as Enter would, and they store
			// the number as the reference.
			reference.postActionEvent();
			assertEquals(12, tile.getReference());
			// Text that is not a number sets the reference back to -1.
			reference.setText("twelve");
			reference.postActionEvent();
			assertEquals(-1, tile.getReference());
		});
	}

	@Test
	public void saveWritesATmapFileNamedInTheDialog() throws Exception {
		// The one-element arrays let the lambdas below hand the dialog and the error pane back out
		// to this method.
		JDialog[] dialog = new JDialog[1];
		onEdt(() -> {
			frame = new MainFrame();
			frame.createNewMap(3, 2, 16, 16);
			frame.getPanel().getTileMap().getTiles()[1][1].setType(TileType.GRASS);
			menu("Save Map").doClick();
			dialog[0] = dialog("Save Map");
			find(dialog[0].getContentPane(), JTextField.class).get(0).setText(dir.resolve("first").toString());
			button(dialog[0], "Okay").doClick();
			assertFalse(dialog[0].isVisible());
			String saved = Files.readString(dir.resolve("first.tmap"));
			// The saved text is width:height:tileWidth:tileHeight, then one x:y:type:ID:reference
			// entry per tile; only the GRASS tile appears, so EMPTY tiles are not written.
			assertEquals("3:2:16:16;1:1:GRASS:" + frame.getPanel().getTileMap().getTiles()[1][1].getID() + ":-1;", saved);

			// A folder that does not exist cannot be written to: an error shows and the dialog stays open.
			menu("Save Map").doClick();
			find(dialog[0].getContentPane(), JTextField.class).get(0).setText(dir.resolve("none").resolve("second").toString());
		});
		// The error box is modal, so a click made inside invokeAndWait would block until the box
		// closed; posting the click with invokeLater lets this thread go on to look for the box.
		SwingUtilities.invokeLater(() -> button(dialog[0], "Okay").doClick());
		JOptionPane[] error = new JOptionPane[1];
		// Polls up to 100 times at 50 ms apart, about five seconds, for a showing window owned by
		// the save dialog, and takes the JOptionPane inside it.
		for (int i = 0; i < 100 && error[0] == null; i++) {
			Thread.sleep(50);
			onEdt(() -> {
				for (Window w : dialog[0].getOwnedWindows())
					if (w.isShowing())
						error[0] = find((Container) w, JOptionPane.class).get(0);
			});
		}
		onEdt(() -> {
			assertNotNull(error[0]);
			assertTrue(error[0].getMessage().toString().startsWith("The map could not be saved"));
			// Clicking the pane's first button closes the error box, which lets the posted Okay
			// click return.
			find(error[0], AbstractButton.class).get(0).doClick();
		});
		// This check runs in a task queued after the posted click has finished, and shows that the
		// failed save left the dialog open.
		onEdt(() -> assertTrue(dialog[0].isVisible()));
	}

	@Test
	public void loadBringsASavedMapBack() throws Exception {
		onEdt(() -> {
			frame = new MainFrame();
			frame.createNewMap(4, 3, 24, 16);
			Tile[][] tiles = frame.getPanel().getTileMap().getTiles();
			tiles[0][0].setType(TileType.GRASS);
			tiles[3][2].setType(TileType.STONE_WALL);
			tiles[1][2].setType(TileType.WATER);
			tiles[1][2].setReference(9);
			String name = dir.resolve("round.tmap").toString();
			frame.saveMap(name);

			// A different 2 by 2 map replaces the saved one first, so the checks below see only
			// what the load brings back.
			frame.createNewMap(2, 2, 32, 32);
			menu("Load Map").doClick();
			JDialog dialog = dialog("Load Map");
			find(dialog.getContentPane(), JTextField.class).get(0).setText(name);
			button(dialog, "Okay").doClick();
			assertFalse(dialog.isVisible());

			TileMap loaded = frame.getPanel().getTileMap();
			assertEquals(List.of(4, 3, 24, 16), List.of(loaded.getMapWidth(), loaded.getMapHeight(), loaded.getTileWidth(), loaded.getTileHeight()));
			for (int y = 0; y < 3; y++)
				for (int x = 0; x < 4; x++) {
					Tile tile = loaded.getTiles()[x][y];
					assertEquals(tiles[x][y].getType(), tile.getType());
					assertEquals(tiles[x][y].getReference(), tile.getReference());
					// IDs are compared only for non-empty tiles, since the saved text lists only
					// those.
					if (tile.getType() != TileType.EMPTY)
						assertEquals(tiles[x][y].getID(), tile.getID());
				}
		});
	}

	@Test
	public void saveAndLoadLeaveThingsAloneOnAnEmptyNameOrMissingFile() throws Exception {
		onEdt(() -> {
			frame = new MainFrame();
			frame.createNewMap(3, 3, 32, 32);
			TileMap map = frame.getPanel().getTileMap();
			menu("Save Map").doClick();
			JDialog save = dialog("Save Map");
			// Okay with the name left empty closes the dialog but writes nothing: the temporary
			// folder stays empty, and no bare .tmap file appears in the working directory.
			button(save, "Okay").doClick();
			assertFalse(save.isVisible());
			assertEquals(0, dir.toFile().list().length);
			assertFalse(new File(".tmap").exists());

			// Loading a file that does not exist keeps the current map object.
			frame.loadMap(dir.resolve("missing").toString());
			assertSame(map, frame.getPanel().getTileMap());
		});
	}

	@Test
	public void mapSizeResizesKeepingTheOverlapAndRefusesLargeTiles() throws Exception {
		onEdt(() -> {
			frame = new MainFrame();
			frame.createNewMap(6, 5, 32, 32);
			TileMap map = frame.getPanel().getTileMap();
			Tile kept = map.getTiles()[3][4];
			kept.setType(TileType.SAND);

			menu("Map Size").doClick();
			JDialog dialog = dialog("Change Map Dimensions");
			assertEquals(List.of(6, 5, 32, 32), spinnerValues(dialog));
			// The dialog opens showing the current map's values; a tile height of 513 is refused
			// and the map keeps its width of 6.
			setSpinners(dialog, 4, 8, 16, 513);
			button(dialog, "Okay").doClick();
			assertTrue(dialog.isVisible());
			assertEquals(6, map.getMapWidth());

			setSpinners(dialog, 4, 8, 16, 16);
			button(dialog, "Okay").doClick();
			assertFalse(dialog.isVisible());
			assertEquals(List.of(4, 8, 16, 16), List.of(map.getMapWidth(), map.getMapHeight(), map.getTileWidth(), map.getTileHeight()));
			// The resize changes the same TileMap in place; tile (3, 4) lies inside both 6 by 5
			// and 4 by 8, so the same object stays, while (3, 7) is a new empty tile.
			assertSame(kept, map.getTiles()[3][4]);
			assertEquals(TileType.EMPTY, map.getTiles()[3][7].getType());
			// The panel's preferred width follows the new size: 4 tiles times 16 pixels = 64.
			assertEquals(64, frame.getPanel().getPreferredSize().width);

			menu("Map Size").doClick();
			button(dialog, "Cancel").doClick();
			assertFalse(dialog.isVisible());
			assertEquals(4, map.getMapWidth());
		});
	}

	@Test
	public void gridLinesSwitchOffAndOn() throws Exception {
		onEdt(() -> {
			frame = new MainFrame();
			frame.createNewMap(4, 4, 32, 32);
			// Pixel (64, 80) lies on the vertical grid line between columns 1 and 2 (2 × 32 = 64),
			// in the middle of row 2, away from the horizontal lines at 64 and 96; it is black
			// with the lines on and white once the menu item turns them off.
			assertEquals(Color.BLACK.getRGB(), render().getRGB(64, 80));
			menu("Grid Lines").doClick();
			assertEquals(Color.WHITE.getRGB(), render().getRGB(64, 80));
			menu("Grid Lines").doClick();
			assertEquals(Color.BLACK.getRGB(), render().getRGB(64, 80));
		});
	}

	@Test
	public void hoverHighlightsTheTileAndShowsItsPlace() throws Exception {
		onEdt(() -> {
			frame = new MainFrame();
			frame.createNewMap(8, 8, 32, 32);
			// Moving to (100, 70) hovers tile (3, 2), which spans pixels 96 to 127 across and 64
			// to 95 down.
			mouse(MouseEvent.MOUSE_MOVED, MouseEvent.NOBUTTON, 100, 70);
			BufferedImage image = render();
			// (110, 75) lies inside the hovered tile and shows gray; (140, 75) lies in tile (4, 2)
			// and stays white.
			assertEquals(Color.GRAY.getRGB(), image.getRGB(110, 75));
			assertEquals(Color.WHITE.getRGB(), image.getRGB(140, 75));
			assertTrue(statusLine().getText().startsWith("3, 2 - Programmed by"));
		});
	}

	// Helpers: each runs on the event dispatch thread inside onEdt.

	private interface Body {
		/**
		 * Like Runnable but allowed to throw checked exceptions, so test bodies can call
		 * Files.readString and similar directly.
		 */
		void run() throws Exception;
	}

	/**
	 * Runs body on the dispatch thread and waits for it; exceptions are caught inside and rethrown
	 * here.
	 */
	private static void onEdt(Body body) throws Exception {
		Exception[] failure = new Exception[1];
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					body.run();
				} catch (Exception e) {
					failure[0] = e;
				}
			});
		} catch (InvocationTargetException e) {
			// Errors such as assertion failures reach invokeAndWait wrapped in
			// InvocationTargetException, so they are unwrapped to let JUnit report the original
			// failure.
			if (e.getCause() instanceof Error)
				throw (Error) e.getCause();
			throw e;
		}
		if (failure[0] != null)
			throw failure[0];
	}

	/**
	 * Searches depth-first in getComponents order, each parent before its children, so index 0 is
	 * the first match; menu items and owned windows are not children of the container and are not
	 * found.
	 */
	private static <T extends Component> List<T> find(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(find((Container) c, type));
		}
		return found;
	}

	private LeftSideBar sideBar() {
		return find(frame.getContentPane(), LeftSideBar.class).get(0);
	}

	@SuppressWarnings("rawtypes")
	private List<JList> lists() {
		return find(sideBar(), JList.class);
	}

	/** The Selected Tile Type label, then the ID label. */
	private List<JLabel> sideLabels() {
		List<JLabel> labels = new ArrayList<JLabel>();
		// Only direct children of the sidebar are checked, so labels nested deeper are not
		// counted.
		for (Component c : sideBar().getComponents())
			if (c instanceof JLabel)
				labels.add((JLabel) c);
		return labels;
	}

	private JLabel statusLine() {
		// Matched by text rather than position; null comes back if no label contains that text.
		for (JLabel label : find(frame.getContentPane(), JLabel.class))
			if (label.getText().contains("Programmed by"))
				return label;
		return null;
	}

	private AbstractButton menu(String text) {
		// Searches only the first menu, File; null comes back if no item has that text.
		JMenu file = frame.getJMenuBar().getMenu(0);
		for (int i = 0; i < file.getItemCount(); i++)
			if (file.getItem(i).getText().equals(text))
				return file.getItem(i);
		return null;
	}

	private JDialog dialog(String title) {
		// Dialogs are looked up among the windows the frame owns, by exact title.
		for (Window w : frame.getOwnedWindows())
			if (w instanceof JDialog && ((JDialog) w).getTitle().equals(title))
				return (JDialog) w;
		return null;
	}

	private static AbstractButton button(JDialog dialog, String text) {
		// text.equals(...) skips buttons whose text is null without failing.
		for (AbstractButton b : find(dialog.getContentPane(), AbstractButton.class))
			if (text.equals(b.getText()))
				return b;
		return null;
	}

	private static void setSpinners(JDialog dialog, int... values) {
		List<JSpinner> spinners = find(dialog.getContentPane(), JSpinner.class);
		// Values go to the spinners in the order find returns them: map width, map height, tile
		// width, tile height.
		for (int i = 0; i < values.length; i++)
			spinners.get(i).setValue(values[i]);
	}

	private static List<Object> spinnerValues(JDialog dialog) {
		List<Object> values = new ArrayList<Object>();
		for (JSpinner s : find(dialog.getContentPane(), JSpinner.class))
			values.add(s.getValue());
		return values;
	}

	private void mouse(int id, int button, int x, int y) {
		MainPanel panel = frame.getPanel();
		// The event has time 0, no modifiers, click count 1 and no popup trigger; it is dispatched
		// straight to the panel, so the listeners run at once on this thread with no real mouse or
		// screen.
		panel.dispatchEvent(new MouseEvent(panel, id, 0L, 0, x, y, 1, false, button));
	}

	private void click(int button, int x, int y) {
		// Press, release, then click, the order in which AWT delivers a real click.
		mouse(MouseEvent.MOUSE_PRESSED, button, x, y);
		mouse(MouseEvent.MOUSE_RELEASED, button, x, y);
		mouse(MouseEvent.MOUSE_CLICKED, button, x, y);
	}

	/** Paints the map panel on white with black as the pen, as the window would. */
	private BufferedImage render() {
		TileMap map = frame.getPanel().getTileMap();
		// One pixel larger than the map each way, so lines drawn along the far edges still land
		// inside; a TYPE_INT_RGB image starts black, so any white pixel comes from the panel's own
		// painting.
		BufferedImage image = new BufferedImage(map.getWidth() + 1, map.getHeight() + 1, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setBackground(Color.WHITE);
		g.setColor(Color.BLACK);
		frame.getPanel().paint(g);
		g.dispose();
		return image;
	}

}
