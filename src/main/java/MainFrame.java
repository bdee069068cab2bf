/*
 * Builds and owns the editor window: the scrollable map panel in the centre, the tile and tool
 * side bar on the left, a status line at the bottom, and a File menu whose items open reusable
 * dialogs. The dialogs and the side bar call back into this frame to create, resize, save and load
 * maps, which it forwards to the main panel and to MapIO. Screen size and the status label are
 * static so other classes can reach them without a frame reference. They only hold values once a
 * frame has been constructed.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;

public class MainFrame extends JFrame {
	
	private JMenuBar menuBar;
	private JScrollPane scrollPanel;
	private MainPanel panel;
	private LeftSideBar leftSideBar;
	
	private NewMapDialog newMapDialog;
	private SaveDialog saveDialog;
	private LoadDialog loadDialog;
	private MapSizeDialog mapSizeDialog;
	private JRadioButtonMenuItem gridLines;
	
	private static JLabel xyDisplay;
	
	private static int screenWidth;
	private static int screenHeight;
	
	public MainFrame() {
		
		// Images must be loaded before the panel and side bar are built, because the side bar
		// reads them in its constructor.
		ImageLoader loader = new ImageLoader();
		loader.loadImages();
		
		// Screen size is captured before the dialogs are created, because LoadDialog centres
		// itself with it.
		Toolkit toolkit =  Toolkit.getDefaultToolkit ();
		Dimension dim = toolkit.getScreenSize();
		screenWidth = (int)dim.getWidth();
		screenHeight = (int)dim.getHeight();
		
		this.setTitle("Tile Editor");
		this.setBounds(100, 100, 800, 800);
		// The bounds above become the restore size, and the window opens maximised.
		this.setExtendedState(Frame.MAXIMIZED_BOTH);
		this.setDefaultCloseOperation(EXIT_ON_CLOSE);
		this.setLayout(new BorderLayout());
		
		panel = new MainPanel(this);
		scrollPanel = new JScrollPane(panel);
		scrollPanel.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPanel.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		
		// Created after the panel, because its list listeners call getPanel while it is being
		// constructed.
		leftSideBar = new LeftSideBar(this);
		
		xyDisplay = new JLabel("0, 0 - Programmed by Sample Author");
		
		menuBar = new JMenuBar();
		JMenu fileMenu = new JMenu("File");
		
		JMenuItem newMap = new JMenuItem("New Map");
		newMap.addActionListener(new NewMapListener());
		
		JMenuItem save = new JMenuItem("Save Map");
		save.addActionListener(new SaveListener());
		
		JMenuItem load = new JMenuItem("Load Map");
		load.addActionListener(new LoadListener());
		
		JMenuItem mapSize = new JMenuItem("Map Size");
		mapSize.addActionListener(new MapSizeListener());
		gridLines = new JRadioButtonMenuItem("Grid Lines");
		gridLines.addActionListener(new GridListener());
		gridLines.setSelected(true);
		
		fileMenu.add(newMap);
		fileMenu.add(save);
		fileMenu.add(load);
		fileMenu.add(mapSize);
		fileMenu.add(gridLines);
		
		menuBar.add(fileMenu);
		this.setJMenuBar(menuBar);

		
		
		this.add(xyDisplay, BorderLayout.SOUTH);
		this.add(scrollPanel, BorderLayout.CENTER);
		this.add(leftSideBar, BorderLayout.WEST);
		
		newMapDialog = new NewMapDialog(this);
		saveDialog = new SaveDialog(this);
		loadDialog = new LoadDialog(this);
		mapSizeDialog = new MapSizeDialog(this);
	}
	
	public static void updateXYDisplay(int x, int y) {
		xyDisplay.setText(x + ", " + y + " - Programmed by Sample Author");
	}
	
	public static int getScreenWidth() {
		return screenWidth;
	}
	
	public static int getScreenHeight() {
		return screenHeight;
	}
	
	public void updateSelected() {
		leftSideBar.updateSelected();
	}
	
	/**
	 * Any IOException from writing goes to the caller rather than being handled here.
	 */
	public void saveMap(String fileName) throws IOException {
		
		MapIO.saveMap(fileName, panel.getTileMap());
		
	}
	
	public void loadMap(String fileName) {
		TileMap tileMap = MapIO.loadMap(fileName);
		if (tileMap != null) {
			panel.setTileMap(tileMap);
		}
	}
	
	public void createNewMap(int mapWidth, int mapHeight, int tileWidth, int tileHeight) {
		TileMap map = new TileMap(mapWidth, mapHeight, tileWidth, tileHeight);
		panel.setTileMap(map);
	}
	
	/**
	 * Resizes the current map in place, then sets the panel's preferred size to tile count times
	 * tile size. For example, 20 tiles of 32 pixels gives 640. It revalidates so the scroll pane
	 * updates its bars.
	 */
	public void updateMap(int mapWidth, int mapHeight, int tileWidth, int tileHeight) {
		panel.getTileMap().updateMap(mapWidth, mapHeight, tileWidth, tileHeight);
		panel.setPreferredSize(new Dimension(mapWidth * tileWidth, mapHeight * tileHeight));
		panel.revalidate();
	}
	
	private class NewMapListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			
			newMapDialog.setVisible(true);
			
		}
		
	}
	
	private class SaveListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			
			saveDialog.setVisible(true);
			
		}
		
	}
	
	private class LoadListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			
			loadDialog.setVisible(true);
			
		}
		
	}
	
	private class MapSizeListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {

			// Refreshes the dialog's fields from the current map before showing it.
			mapSizeDialog.updateDimensions();
			mapSizeDialog.setVisible(true);

		}
		
	}
	
	private class GridListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			
			if (gridLines.isSelected()) {
				panel.setGridLines(true);
			}
			else {
				panel.setGridLines(false);
			}
			
		}
		
	}
	
	
	public MainPanel getPanel() {
		return panel;
	}
	
	
	public static void main(String[] args) {
		
		MainFrame frame = new MainFrame();
		frame.setVisible(true);
		
	}
	
}
