/*
 * Loads the editor's tile, tool and selection-frame images from classpath resources into static
 * fields, and hands them out through static getters. loadImages must run once before any getter is
 * used, because every field stays null until then. The main frame calls it first in its
 * constructor. The two array getters fix the order in which the side bar lists tiles and tools.
 */
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class ImageLoader {
	
	private static BufferedImage DRAW, BUCKET;
	private static BufferedImage SELECTION;
	
	private static BufferedImage GRASS;
	private static BufferedImage MUD;
	private static BufferedImage WATER;
	private static BufferedImage SAND;
	private static BufferedImage DIRT;
	private static BufferedImage STONE_WALL;
	private static BufferedImage ROCK;
	
	public void loadImages() {
		DRAW = loadImage("images/draw.png");
		BUCKET = loadImage("images/bucket.png");
		
		SELECTION = loadImage("images/selection.png");
		
		GRASS = loadImage("images/grass.png");
		MUD = loadImage("images/mud.png");
		WATER = loadImage("images/water.png");
		SAND = loadImage("images/sand.png");
		
		DIRT = loadImage("images/dirt.png");
		STONE_WALL = loadImage("images/stoneWall.png");
		ROCK = loadImage("images/rock.png");
	}
	
	/**
	 * Types with no case here, such as EMPTY, get null.
	 */
	public static BufferedImage getTileImage(TileType tileType) {
		switch (tileType) {
		case GRASS:		return GRASS;
		case MUD:		return MUD;
		case WATER:		return WATER;
		case SAND:		return SAND;
		
		case DIRT:		return DIRT;
		case STONE_WALL:	return STONE_WALL;
		case ROCK:		return ROCK;
		default:		return null;
		}
	}
	
	public static BufferedImage[] getAllTileImages() {
		// This order sets the list positions in the side bar, which puts an erase entry first, so
		// image i appears at list index i + 1.
		BufferedImage[] images = { GRASS, MUD, WATER, SAND, DIRT, STONE_WALL, ROCK };
		
		return images;
	}
	
	public static BufferedImage[] getAllToolImages() {
		BufferedImage[] images = { DRAW, BUCKET };
		
		return images;
	}
	
	public static BufferedImage getSelection() {
		return SELECTION;
	}
	
	private BufferedImage loadDebugImage(String fileName) {
		BufferedImage image = null;
		
		try {
			File file = new File(fileName);
			image = ImageIO.read(file);
		} catch (IOException e) {
			System.err.println("Image failed at loading");
		}
		
		return image;
	}
	
	/**
	 * The path is resolved against this class's location on the classpath. A failed read is only
	 * reported, and the caller gets null.
	 */
	private BufferedImage loadImage(String fileName) {
		BufferedImage image = null;
		// The reader does not close a stream it is given, so try-with-resources closes it.
		try (InputStream istream = getClass().getResourceAsStream(fileName)) {
			if (istream != null) {	// Missing resources leave the image null
				image = ImageIO.read(istream);
			}
		} catch (IOException e) {
			System.err.println("Image failed at loading");
		}
		
		return image;
	}
	
}
