import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;

/**
 * Dialog window for setting new dimensions for the current map, consisting of
 * the number of tiles along the map's width x height, and how many pixels wide
 * and tall each tile will be.
 *
 */
public class MapSizeDialog extends JDialog {
	
	/**
	 * The owning frame supplies the current map and receives the new dimensions.
	 */
	private MainFrame owner;
	private JSpinner mapWidth;
	private JSpinner mapHeight;
	private JSpinner tileWidth;
	private JSpinner tileHeight;
	
	/**
	 * Constructor to set up the dialog window.
	 * 
	 * @param frame the currently open MainFrame window on top of which this
	 * 		dialog will be displayed.
	 */
	public MapSizeDialog(MainFrame frame) {
		// Set common properties for the dialog
		super(frame);
		owner = frame;
		setTitle("Change Map Dimensions");
		// The size is set before centring because the location is computed from getWidth() and
		// getHeight(); a 350x150 dialog on a 1920x1080 screen lands at (785,465).
		setSize(350,150);
		setLocation(
				(MainFrame.getScreenWidth()/2) - (this.getWidth()/2),
				(MainFrame.getScreenHeight()/2) - (this.getHeight()/2));
		setResizable(false);
		setLayout(new FlowLayout());
		// Create spinner components
		SpinnerModel mapWidthModel = new SpinnerNumberModel(100,0,2000,1);
		mapWidth = new JSpinner(mapWidthModel);
		SpinnerModel mapHeightModel = new SpinnerNumberModel(100,0,2000,1);
		mapHeight = new JSpinner(mapHeightModel);
		// A tile size can reach 2000 here, but OkayListener rejects anything above 512, so the
		// dialog silently stays open.
		SpinnerModel tileWidthModel = new SpinnerNumberModel(32,0,2000,1);
		tileWidth = new JSpinner(tileWidthModel);
		SpinnerModel tileHeightModel = new SpinnerNumberModel(32,0,2000,1);
		tileHeight = new JSpinner(tileHeightModel);
		// Create control buttons
		JButton okay = new JButton("Okay");
		okay.addActionListener(new OkayListener());
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(new CancelListener());
		// Create labels and borders for the spinner panels
		JLabel mapWidthLabel = new JLabel("Width:");
		JLabel mapHeightLabel = new JLabel("Height:");
		JLabel tileWidthLabel = new JLabel("Width:");
		JLabel tileHeightLabel = new JLabel("Height:");
		TitledBorder mapSizeBorder = BorderFactory.createTitledBorder("Map Size (tiles)");
		TitledBorder tileSizeBorder = BorderFactory.createTitledBorder("Tile Size (pixels)");
		// Create panels to hold the spinner components
		JPanel mapSizePanel = new JPanel();
		mapSizePanel.setLayout(new FlowLayout());
		mapSizePanel.setPreferredSize(new Dimension(150,80));
		mapSizePanel.add(mapWidthLabel);
		mapSizePanel.add(mapWidth);
		mapSizePanel.add(mapHeightLabel);
		mapSizePanel.add(mapHeight);
		mapSizePanel.setBorder(mapSizeBorder);
		JPanel tileSizePanel = new JPanel();
		tileSizePanel.setLayout(new FlowLayout());
		tileSizePanel.setPreferredSize(new Dimension(150,80));
		tileSizePanel.add(tileWidthLabel);
		tileSizePanel.add(tileWidth);
		tileSizePanel.add(tileHeightLabel);
		tileSizePanel.add(tileHeight);
		tileSizePanel.setBorder(tileSizeBorder);
		// Add the components to the dialog
		add(mapSizePanel);
		add(tileSizePanel);
		add(okay);
		add(cancel);
	}
	
	/**
	 * Updates the display to reflect the map's current dimensions (map size
	 * and tile size).
	 */
	public void updateDimensions() {
		TileMap map = owner.getPanel().getTileMap();
		// With no map loaded, the spinners keep whatever values they already hold.
		if (map == null) { return; }
		mapWidth.setValue(map.getMapWidth());
		mapHeight.setValue(map.getMapHeight());
		tileWidth.setValue(map.getTileWidth());
		tileHeight.setValue(map.getTileHeight());
	}
	
	/**
	 * ActionListener for the 'Okay' button in the dialog window. Changes the
	 * map dimensions, or does nothing if the new dimensions are 'too large'.
	 *
	 */
	private class OkayListener implements ActionListener {

		/**
		 * Does nothing if any of the set dimensions are too large, requesting
		 * the main window to update its dimensions and then closing the dialog
		 * if all new dimesions are acceptable.
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			// A minimum of 0 is allowed, so zero-sized maps or tiles pass this check and reach
			// updateMap.
			if ((Integer)mapWidth.getValue() > TileMap.MAX_MAP_SIZE ||
					(Integer)mapHeight.getValue() > TileMap.MAX_MAP_SIZE ||
					(Integer)tileWidth.getValue() > TileMap.MAX_TILE_SIZE ||
					(Integer)tileHeight.getValue() > TileMap.MAX_TILE_SIZE) {
				/** @todo Might want an error message. */
				return;
			}
			owner.updateMap(
					(Integer)mapWidth.getValue(),
					(Integer)mapHeight.getValue(),
					(Integer)tileWidth.getValue(),
					(Integer)tileHeight.getValue()
					);
			// The spinners are refreshed from the map after the update, so they show what the map
			// actually accepted.
			updateDimensions();
			setVisible(false);
		}
		
	}
	
	/**
	 * ActionListener for the 'Cancel' button in the dialog window.
	 *
	 */
	private class CancelListener implements ActionListener {

		/**
		 * Closes the dialog and resets the spinner fields.
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			// Reset the spinners
			mapWidth.setValue(100);
			// Cancel restores the fixed defaults, not the current map's dimensions; call
			// updateDimensions before showing the dialog again to display those.
			mapHeight.setValue(100);
			tileWidth.setValue(32);
			tileHeight.setValue(32);
			// Close the dialog
			setVisible(false);
		}
		
	}

}
