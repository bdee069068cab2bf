import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Dialog window for saving a map to file, requiring the desired file name to
 * be specified. If an invalid directory/file is specified, the IOException is
 * shown in an error message and the dialog stays open.
 *
 */
public class SaveDialog extends JDialog {
	
	/**
	 * The save itself is delegated to this frame's saveMap.
	 */
	private MainFrame owner;
	private JTextField fileNameField;
	private JFileChooser fileChooser;
	
	/**
	 * Constructor to set up the dialog window.
	 * 
	 * @param frame the currently open MainFrame window on top of which this
	 * 		dialog will be displayed.
	 */
	public SaveDialog(MainFrame frame) {
		// Set common properties for the dialog
		super(frame);
		owner = frame;
		setTitle("Save Map");
		// Set before setLocation so the centring math uses the final 350x120 size.
		setSize(350,120);
		setLocation(
				(MainFrame.getScreenWidth()/2) - (this.getWidth()/2),
				(MainFrame.getScreenHeight()/2) - (this.getHeight()/2));
		setResizable(false);
		setLayout(new FlowLayout());
		// Create file chooser for selecting the output file
		fileChooser = new JFileChooser();
		fileChooser.setDialogTitle("Save");
		// The filter only narrows what the chooser lists; it does not enforce the extension on the
		// chosen name.
		FileNameExtensionFilter filter = new FileNameExtensionFilter("TMAP Files","tmap");
		fileChooser.setFileFilter(filter);
		// Create text field/border for viewing the current file name
		TitledBorder fileNameBorder = BorderFactory.createTitledBorder("File Name");
		fileNameField = new JTextField(20);
		fileNameField.setBorder(fileNameBorder);
		// Create control buttons
		JButton browse = new JButton("Browse");
		browse.addActionListener(new BrowseListener());
		JButton okay = new JButton("Okay");
		okay.addActionListener(new OkayListener());
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(new CancelListener());
		// Add the components to the dialog
		add(fileNameField);
		add(browse);
		add(okay);
		add(cancel);
	}
	
	/**
	 * ActionListener for the 'Browse' button in the dialog window.
	 *
	 */
	private class BrowseListener implements ActionListener {

		/**
		 * Opens a file chooser window to select an output file.
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			// The selected path is only placed in the text field; nothing is written yet.
			int returnVal = fileChooser.showSaveDialog(owner);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				String selectedPath = fileChooser.getSelectedFile().getPath();
				// Append the map file extension if it is missing
				if (selectedPath.endsWith(".tmap")) {
					fileNameField.setText(selectedPath);
				} else {
					fileNameField.setText(new StringBuilder(selectedPath).append(".tmap").toString());
				}
			}
		}
		
	}
	
	/**
	 * ActionListener for the 'Okay' button in the dialog window. Requests
	 * the parent frame and its map panel to save its current map data to file.
	 *
	 */
	private class OkayListener implements ActionListener {

		/**
		 * Requests to save the current TileMap object to disk, and closes this
		 * dialog when finished.
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			String fileName = fileNameField.getText();
			// An empty name skips saving, and the dialog still closes.
			if (fileName.length() > 0) {
				try {
					owner.saveMap(fileName);
				} catch (IOException e1) {
					// A failed write is shown, and the dialog stays open to correct the name.
					JOptionPane.showMessageDialog(SaveDialog.this, "The map could not be saved: "
							+ e1.getMessage(), "Save Failed", JOptionPane.ERROR_MESSAGE);
					return;
				}
			} else { /* Might want an error message */ }
			setVisible(false);
		}
		
	}
	
	/**
	 * ActionListener for the 'Cancel' button in the dialog window.
	 *
	 */
	private class CancelListener implements ActionListener {

		/**
		 * Closes the dialog and does nothing else.
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			setVisible(false);
		}
		
	}

}
