/*
 * Draws the current tile map and turns mouse input into edits. Clicks and drags find the tile
 * under the pointer and branch on the button held when the press began. The left button applies
 * the current tool and tile type, and the right button marks a tile as selected and refreshes the
 * side bar. Mouse movement only records the pointer and repaints, and paint uses that position to
 * shade the hovered tile and update the frame's coordinate display. Until a map is set, painting
 * and editing do nothing.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

public class MainPanel extends JPanel implements MouseListener, MouseMotionListener {
	
	private MainFrame owner;
	private TileMap map;
	
	private int mouseX;
	private int mouseY;
	private TileType tileType;
	private ToolType toolType;
	
	private int lastMouse;	// Left = button 1, Scroll wheel = 2, right = 3, when applicable
	
	private boolean displayGridLines;
	
	public MainPanel(MainFrame frame) {
		owner = frame;
		map = null;
		
		tileType = TileType.EMPTY;
		lastMouse = MouseEvent.BUTTON1;
		displayGridLines = true;
		
		setFocusable(true);
		addMouseListener(this);
		addMouseMotionListener(this);
	}
	
	public void setGridLines(boolean b) {
		displayGridLines = b;
		repaint();
	}
	
	public void setTileType(TileType tileType) {
		this.tileType = tileType;
	}
	
	public void setToolType(ToolType toolType) {
		this.toolType = toolType;
	}
	
	/**
	 * A null map is ignored, so the previous map stays. The panel takes the map's overall width
	 * and height as its size, so the scroll pane can cover all of it.
	 */
	public void setTileMap(TileMap map) {
		
		if (map == null)
			return;
		
		this.map = map;
		setSize(map.getWidth(), map.getHeight());
		setPreferredSize(new Dimension(map.getWidth(), map.getHeight()));
		revalidate();
		
	}
	
	public TileMap getTileMap() {
		return map;
	}
	
	@Override
	public void paint(Graphics g) {
		if (map == null)
			return;
		
		int clearWidth = map.getWidth();
		int clearHeight = map.getHeight();
		
		// Clears whichever is larger, the map or the screen, so leftovers from a larger earlier
		// map are wiped.
		if (MainFrame.getScreenWidth() > map.getWidth())
			clearWidth = MainFrame.getScreenWidth();
		if (MainFrame.getScreenHeight() > map.getHeight())
			clearHeight = MainFrame.getScreenHeight();
		
		// First, clear the screen to get rid of old stuff
		g.clearRect(0, 0, clearWidth, clearHeight);
		
		g.drawRect(0, 0, map.getWidth(), map.getHeight());
		
		Tile tile = null;
		for (int y = 0; y < map.getMapHeight(); y++) {
			for (int x = 0; x < map.getMapWidth(); x++) {
				tile = map.getTiles()[x][y];
				if (tile.getImage() != null)
					g.drawImage(tile.getImage(), x * map.getTileWidth(), y * map.getTileHeight(), map.getTileWidth(), map.getTileHeight(), null);
				if (displayGridLines)
					g.drawRect(x * map.getTileWidth(), y * map.getTileHeight(), map.getTileWidth(), map.getTileHeight());
			}
		}
		
		Tile selected = TileMap.getSelectedTile();
		if (selected != null) {
			// The selection frame extends 4 pixels past the tile on every side. For example, tile
			// (2, 1) with 32-pixel tiles is framed at (60, 28) with size 40 by 40.
			g.drawImage(ImageLoader.getSelection(), selected.getX() *  map.getTileWidth() - 4, selected.getY() * map.getTileHeight() - 4, map.getTileWidth() + 8, map.getTileHeight() + 8, null);
		}
		
		int hoverX = map.adjustMouseTileX(mouseX);
		int hoverY = map.adjustMouseTileY(mouseY);
		
		g.setColor(Color.GRAY);
		// The hover shade is drawn only inside the map. Dividing by tile size gives the column and
		// row shown in the status line, so 96 with 32-pixel tiles is column 3.
		if (hoverX < map.getWidth() && hoverY < map.getHeight())
			g.fillRect(hoverX, hoverY, map.getTileWidth(), map.getTileHeight());
		
		MainFrame.updateXYDisplay((hoverX / map.getTileWidth()), (hoverY / map.getTileHeight()));
		
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		
		Tile selected = null;
		
		if (map != null)
			selected = map.getTileFromPixels(e.getX(), e.getY());
		
		if (selected != null) {
			
			if (lastMouse == MouseEvent.BUTTON1) {	// Left mouse button
				
				// The bucket fills from the clicked tile's column and row, and other tools change
				// nothing.
				switch (toolType) {
				case DRAW:
					selected.setType(tileType);
					break;
				case BUCKET:
					map.paintBucket(selected.getX(), selected.getY(), tileType);
					break;
				default:
					break;
					
				}
			}
			else if (lastMouse == MouseEvent.BUTTON3) {	// Right mouse button
				// Integer division gives the column and row, so pixel 70 with 32-pixel tiles is
				// column 2.
				TileMap.selectTile(map.getTileFromPixels(e.getX(), e.getY()), e.getX() / map.getTileWidth(), e.getY() / map.getTileHeight());
				owner.updateSelected();
			}
			
			
			repaint();
		}
		
	}

	@Override
	public void mouseEntered(MouseEvent e) { }

	@Override
	public void mouseExited(MouseEvent e) { }

	@Override
	public void mousePressed(MouseEvent e) {

		// Remembered here so the click and drag handlers can branch on the button that started the
		// gesture.
		lastMouse = e.getButton();
		
	}

	@Override
	public void mouseReleased(MouseEvent e) { }

	@Override
	public void mouseDragged(MouseEvent e) {
		
		if (map != null) {
			Tile selected = map.getTileFromPixels(e.getX(), e.getY());
			
			if (selected != null) {
				// Updated only over a tile, so dragging off the map leaves the hover shade on the
				// last tile reached.
				mouseX = e.getX();
				mouseY = e.getY();
				
				if (lastMouse == MouseEvent.BUTTON1) {	// Left mouse button
					
					switch (toolType) {
					case DRAW:
						selected.setType(tileType);
						break;
					default:
						break;
						
					}
				}
				else if (lastMouse == MouseEvent.BUTTON3) {	// Right mouse button
					TileMap.selectTile(map.getTileFromPixels(e.getX(), e.getY()), e.getX() / map.getTileWidth(), e.getY() / map.getTileHeight());
					owner.updateSelected();
				}
				
				repaint();
			}
		}
		
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		
		if (map != null) {
			mouseX = e.getX();
			mouseY = e.getY();
			repaint();
		}
		
	}
	
}
