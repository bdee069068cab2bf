import java.awt.image.BufferedImage;

/**
 * Class that represents each 'tile' in a TileMap object.
 *
 */
public class Tile {

	/** Static variable to keep track of numbering for tile IDs. */
	private static int idCounter = 0;

	/** The Image object for this Tile. */
	private BufferedImage image;
	/** The TileType for this Tile. */
	private TileType type;
	/** The unique ID for this Tile. */
	private int id;
	/** Any reference ID that this Tile might have. */
	private int ref;
	/** The x-index of this Tile in the containing TileMap. */
	private int x;
	/** The y-index of this Tile in the containing TileMap. */
	private int y;

	/** 
	 * Constructor to set the location of this tile, and default tile type and
	 * reference values.
	 * 
	 * @param inX the x-location of this tile
	 * @param inY the y-location of this tile
	 */
	public Tile(int inX, int inY) {
		// setType also loads the tile's image, so every constructor goes through it rather than
		// assigning type directly.
		setType(TileType.EMPTY);
		// Auto-assigned IDs come from a shared static counter and are unique only until
		// resetIdCounter is called.
		id = idCounter++;
		ref = -1;
		x = inX;
		y = inY;
	}

	/**
	 * Constructor to set the type of this Tile, and load the image for this
	 * tile type.
	 * 
	 * @param tileType the tile type
	 */
	public Tile(TileType tileType) {
		// This constructor leaves x and y at 0, so the tile does not know its grid position.
		this.setType(tileType);
		id = idCounter++;
		ref = -1;
	}

	/**
	 * Constructor to set all properties for this Tile, including type,
	 * unique ID, reference ID, x-location, and y-location.
	 * 
	 * @param tileType the tile type
	 * @param tileID the unique ID for this tile
	 * @param tileRef the reference ID for this tile
	 * @param inX the x-location for this tile
	 * @param inY the y-location for this tile
	 */
	public Tile(TileType tileType, int tileID, int tileRef, int inX, int inY) {
		this.setType(tileType);
		// The given ID is used as is and does not move idCounter, so later auto IDs may collide
		// with it.
		id = tileID;
		ref = tileRef;
		x = inX;
		y = inY;
	}

	/**
	 * Sets the type for this Tile, and loads the appropriate image.
	 * 
	 * @param type the tile type
	 */
	public void setType(TileType type) {
		this.type = type;
		image = ImageLoader.getTileImage(type);
	}

	/**
	 * Get the appropriate tile type name as a String. Useful for displaying
	 * in I/O dialogs, etc.
	 * 
	 * @param tileType the tile type
	 * @return the name String of the specified tile type
	 */
	public static String getTileName(TileType tileType) {
		// EMPTY is shown as "ERASE" because it is the tool for clearing a tile; a type with no
		// case returns an empty string.
		switch(tileType) {
		case EMPTY:
			return "ERASE";
		case GRASS:
			return "GRASS";
		case MUD:
			return "MUD";
		case WATER:
			return "WATER";
		case SAND:
			return "SAND";
		case DIRT:
			return "DIRT";
		case STONE_WALL:
			return "STONE_WALL";
		case ROCK:
			return "ROCK";
		default:
			return "";
		}
	}

	/**
	 * @return the tile's image Object
	 */
	public BufferedImage getImage() {
		return image;
	}

	/**
	 * @return the type of the tile
	 */
	public TileType getType() {
		return type;
	}

	/**
	 * @return the unique tile ID
	 */
	public int getID() {
		return id;
	}

	/**
	 * @return the tile's reference ID
	 */
	public int getReference() {
		return ref;
	}

	/**
	 * Sets the tile's reference ID to the specified value.
	 * 
	 * @param reference the reference ID
	 */
	public void setReference(int reference) {
		ref = reference;
	}

	/**
	 * Resets the automatic ID numbering scheme to begin counting at 0.
	 */
	public static void resetIdCounter() {
		// Shared by all tiles, so resetting while another map's tiles exist lets new IDs repeat
		// theirs.
		idCounter = 0;
	}

	/**
	 * @return the x-location (grid coordinates) of this tile in its TileMap.
	 */
	public int getX() {
		return x;
	}

	/**
	 * @return the y-location (grid coordinates) of this tile in its TileMap.
	 */
	public int getY() {
		return y;
	}

}
