/*
 * Builds the editor's left panel: a palette of tile types, a label naming the chosen type, ID and
 * reference fields for the selected tile, and a palette of tools. Selection listeners push the
 * chosen tile type and tool into the frame's main panel. The reference field writes back to
 * whichever tile the map currently marks as selected. Both palettes take their icons from the
 * static image loader, so images must already be loaded. The frame's panel must also exist before
 * construction, because selecting the first entries fires the listeners at once.
 */
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class LeftSideBar extends JPanel {
	
	private MainFrame owner;
	
	private JList<ImageIcon> tileTypeList;
	private JList<ImageIcon> toolList;
	
	private JLabel selectedTile;
	private JLabel idLabel;
	private JTextField referenceField;
	
	// Constructor
	public LeftSideBar(MainFrame frame) {
		owner = frame;
		
		this.setPreferredSize(new Dimension(200, 200));
		
		BufferedImage[] tiles = ImageLoader.getAllTileImages();
		DefaultListModel<ImageIcon> tileListModel = new DefaultListModel<ImageIcon>();
		// This null first entry is the erase choice, so tile images start at list index 1. The
		// listener passes the raw list index to TileType.getTileType.
		tileListModel.addElement(null);
		for (int i = 0; i < tiles.length; i++)
			tileListModel.addElement(new ImageIcon(tiles[i]));
		
		selectedTile = new JLabel("ERASE");
		selectedTile.setPreferredSize(new Dimension(192, 40));
		
		TitledBorder selectedTileBorder = BorderFactory.createTitledBorder("Selected Tile Type");
		selectedTile.setBorder(selectedTileBorder);
		
		
		tileTypeList = new JList<ImageIcon>(tileListModel);
		tileTypeList.setLayoutOrientation(JList.HORIZONTAL_WRAP);
		tileTypeList.setVisibleRowCount(-1);
		tileTypeList.addListSelectionListener(new TileTypeListener());
		// This is set after the listener is attached, so it fires now, showing the initial type's
		// name and giving the panel its starting tile type.
		tileTypeList.setSelectedIndex(0);
		
		TitledBorder tileTypesBorder = BorderFactory.createTitledBorder("Tile Types");
		tileTypeList.setBorder(tileTypesBorder);
		tileTypeList.setPreferredSize(new Dimension(192, 96));
		
		idLabel = new JLabel();
		idLabel.setPreferredSize(new Dimension(192, 40));
		
		TitledBorder idBorder = BorderFactory.createTitledBorder("ID");
		idLabel.setBorder(idBorder);
		
		referenceField = new JTextField();
		referenceField.setPreferredSize(new Dimension(192, 40));
		referenceField.addActionListener(new ReferenceListener());
		TitledBorder refBorder = BorderFactory.createTitledBorder("Reference");
		referenceField.setBorder(refBorder);
		
		BufferedImage[] tools = ImageLoader.getAllToolImages();
		DefaultListModel<ImageIcon> toolsListModel = new DefaultListModel<ImageIcon>();
		for (int i = 0; i < tools.length; i++)
			toolsListModel.addElement(new ImageIcon(tools[i]));
		
		toolList = new JList<ImageIcon>(toolsListModel);
		toolList.setLayoutOrientation(JList.HORIZONTAL_WRAP);
		toolList.setVisibleRowCount(-1);
		toolList.addListSelectionListener(new ToolListener());
		// This likewise fires ToolListener at once, so the panel has a tool before any mouse click
		// reaches it.
		toolList.setSelectedIndex(0);
		
		TitledBorder toolsBorder = BorderFactory.createTitledBorder("Tools");
		toolList.setBorder(toolsBorder);
		toolList.setPreferredSize(new Dimension(192, 96));
		
		this.setLayout(new FlowLayout());
		
		this.add(tileTypeList);
		this.add(selectedTile);
		this.add(idLabel);
		this.add(referenceField);
		this.add(toolList);
		
	}
	
	/**
	 * Called after a right-click or right-drag selects a tile. It shows that tile's ID and
	 * reference, and concatenating with an empty string turns each value into text.
	 */
	public void updateSelected() {
		idLabel.setText(TileMap.getSelectedTile().getID() + "");
		referenceField.setText(TileMap.getSelectedTile().getReference() + "");
	}
	
	private class ReferenceListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			
			// Runs when Enter is pressed in the field. The reference stays -1 when the text is not
			// a whole number, so entering "abc" sets the selected tile's reference to -1.
			int reference = -1;
			
			
			try {
				reference = Integer.parseInt(referenceField.getText());
			} catch (NumberFormatException nfe) {
			}
			
			if (TileMap.getSelectedTile() != null) {
				TileMap.getSelectedTile().setReference(reference);
			}
			
		}
		
	}
	
	private class TileTypeListener implements ListSelectionListener {

		@Override
		public void valueChanged(ListSelectionEvent e) {
			
			int index = tileTypeList.getSelectedIndex();
			TileType tileType = TileType.getTileType(index);
			selectedTile.setText(Tile.getTileName(tileType));
			owner.getPanel().setTileType(tileType);
			
		}
		
	}
	
	private class ToolListener implements ListSelectionListener {

		@Override
		public void valueChanged(ListSelectionEvent e) {
			
			int index = toolList.getSelectedIndex();
			ToolType toolType = ToolType.getToolType(index);
			owner.getPanel().setToolType(toolType);
			
		}
		
	}
	
}
