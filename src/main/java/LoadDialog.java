/*
 * Small dialog for choosing a map file to load. The user types a path or picks one with a file
 * chooser limited to .tmap files, then confirms. Okay hands the path to the owning frame, which
 * replaces the panel's map only if loading produced one, and Cancel clears the field. Both buttons
 * hide the dialog rather than dispose of it, so the frame reuses the same instance.
 */
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

public class LoadDialog extends JDialog {

	private MainFrame owner;
	
	private JTextField fileNameField;
	private JFileChooser fileChooser;
	
	public LoadDialog(MainFrame frame) {
		super(frame);
		owner = frame;
		
		this.setTitle("Load Map");
		this.setSize(350, 120);
		// Centres the dialog using the screen size that the main frame records in its constructor
		// before creating its dialogs.
		this.setLocation(MainFrame.getScreenWidth() / 2 - this.getWidth() / 2, MainFrame.getScreenHeight() / 2 - this.getHeight() / 2);
		this.setResizable(false);
		this.setLayout(new FlowLayout());
		
		fileChooser = new JFileChooser();
		FileNameExtensionFilter filter = new FileNameExtensionFilter("TMAP Files", "tmap");
		fileChooser.setFileFilter(filter);
		
		TitledBorder fileNameBorder = BorderFactory.createTitledBorder("File Name");
		fileNameField = new JTextField(20);
		fileNameField.setBorder(fileNameBorder);
		
		JButton browse = new JButton("Browse");
		browse.addActionListener(new BrowseListener());
		
		JButton okay = new JButton("Okay");
		okay.addActionListener(new OkayListener());
		
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(new CancelListener());
		
		this.add(fileNameField);
		this.add(browse);
		this.add(okay);
		this.add(cancel);
	
	}
	
	private class BrowseListener implements ActionListener {
		
		public void actionPerformed(ActionEvent e) {
			
			int returnVal = fileChooser.showOpenDialog(owner);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				fileNameField.setText(fileChooser.getSelectedFile().getPath());
			}
			
		}
		
	}

	private class OkayListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {

			String fileName = fileNameField.getText();
			// An empty field skips loading but still hides the dialog, and any typed text is kept
			// for the next opening.
			if (fileName.length() > 0) {
				owner.loadMap(fileName);
			}
			setVisible(false);

		}

	}

	private class CancelListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			
			fileNameField.setText("");
			setVisible(false);
			
		}
		
	}
	
}
