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
 * Dialog window for creating a new map from scratch, consisting of the number
 * of tiles along the map's width x height, and how many pixels wide and tall
 * each tile will be.
 *
 */
public class NewMapDialog extends JDialog {

	/**
	 * Receives the createNewMap request when Okay is accepted.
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
	public NewMapDialog(MainFrame frame) {

		super(frame);
		owner = frame;
		setTitle("New Map");
		// The size must be set before setLocation, which centres the dialog using its own width
		// and height.
		setSize(350,150);
		setLocation(
				(MainFrame.getScreenWidth()/2) - (this.getWidth()/2),
				(MainFrame.getScreenHeight()/2) - (this.getHeight()/2));
		setResizable(false);
		setLayout(new FlowLayout());
		// Spinner values are bounded to 0 through 2000, so only the 512 tile-size limit in
		// OkayListener can actually reject input.
		SpinnerModel mapWidthModel = new SpinnerNumberModel(100,0,2000,1);
		mapWidth = new JSpinner(mapWidthModel);
		SpinnerModel mapHeightModel = new SpinnerNumberModel(100,0,2000,1);
		mapHeight = new JSpinner(mapHeightModel);
		SpinnerModel tileWidthModel = new SpinnerNumberModel(32,0,2000,1);
		tileWidth = new JSpinner(tileWidthModel);
		SpinnerModel tileHeightModel = new SpinnerNumberModel(32,0,2000,1);
		tileHeight = new JSpinner(tileHeightModel);
		JButton okay = new JButton("Okay");
		okay.addActionListener(new OkayListener());
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(new CancelListener());
		JLabel mapWidthLabel = new JLabel("Width:");
		JLabel mapHeightLabel = new JLabel("Height:");
		JLabel tileWidthLabel = new JLabel("Width:");
		JLabel tileHeightLabel = new JLabel("Height:");
		TitledBorder mapSizeBorder = BorderFactory.createTitledBorder("Map Size (tiles)");
		TitledBorder tileSizeBorder = BorderFactory.createTitledBorder("Tile Size (pixels)");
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
		add(mapSizePanel);
		add(tileSizePanel);
		add(okay);
		add(cancel);

	}

	/**
	 * ActionListener for the 'Okay' button in the dialog window. Creates a new
	 * map with the specified dimensions, or does nothing if the dimensions are
	 * 'too large'.
	 *
	 */
	private class OkayListener implements ActionListener {

		/**
		 * Does nothing if any of the dimensions are too large, requesting the
		 * main window to create a new map and then closing the dialog if all
		 * dimesions are acceptable.
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			// All four values must pass before a map is created; zero is not rejected here.
			if ((Integer)mapWidth.getValue() <= TileMap.MAX_MAP_SIZE &&
					(Integer)mapHeight.getValue() <= TileMap.MAX_MAP_SIZE &&
					(Integer)tileWidth.getValue() <= TileMap.MAX_TILE_SIZE &&
					(Integer)tileHeight.getValue() <= TileMap.MAX_TILE_SIZE) {
				owner.createNewMap(
						(Integer)mapWidth.getValue(),
						(Integer)mapHeight.getValue(),
						(Integer)tileWidth.getValue(),
						(Integer)tileHeight.getValue()
						);
				// The dialog closes only on success; on rejection it stays open.
				setVisible(false);
			} else {
				/** @todo Might want an error message, here. */
				return;	// Keep the entered values for correcting
			}
			// Reset the spinners
			mapWidth.setValue(100);
			mapHeight.setValue(100);
			tileWidth.setValue(32);
			tileHeight.setValue(32);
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
			mapHeight.setValue(100);
			tileWidth.setValue(32);
			tileHeight.setValue(32);
			// Close the dialog
			setVisible(false);
		}

	}

}
