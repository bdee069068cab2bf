import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Scanner;

/**
 * Class for performing input/output operations to save maps to files, or load
 * maps from files.
 *
 */
public class MapIO {

	/**
	 * Default constructor defined to make this class non-instantiable.
	 */
	private MapIO() {
		
	}

	/**
	 * Saves a TileMap object to a specified file location. Map data is saved
	 * as a series of colon and semi-colon separated values representing the
	 * map properties and dimensions, the individual tiles of the map, etc.
	 * The data is saved as plain text so it can be easily edited and
	 * understood.
	 * 
	 * @param fileName the path and name of the desired file for saving
	 * @param map the TileMap object to be written to file
	 * @throws IOException
	 */
	public static void saveMap(String fileName, TileMap map) throws IOException {
		// A null map writes nothing and creates no file; a null fileName is not guarded and fails
		// on length().
		if (map == null) { return; }
		String updatedFileName = "";
		// The extension is appended unless the name already ends in ".tmap", so "a.tmap" stays as
		// is while "a.TMAP" becomes "a.TMAP.tmap".
		if (fileName.length() >= 5 &&
				fileName.substring(fileName.length()-5, fileName.length()).equals(".tmap")) {
			updatedFileName = fileName;
		} else {
			updatedFileName = new StringBuilder(fileName).append(".tmap").toString();
		}
		// FileWriter truncates any existing file at this path before anything is written.
		FileWriter fstream = new FileWriter(updatedFileName);
		BufferedWriter out = new BufferedWriter(fstream);
		try {
			Tile tile = null;
			// Write map properties
			out.write(new StringBuilder(String.valueOf(map.getMapWidth()))
			.append(":").append(map.getMapHeight()).append(":")
			.append(map.getTileWidth()).append(":").append(map.getTileHeight())
			.append(";").toString());
			// Rows are written y-outer, x-inner, but loadMap keys each tile by its own x and y fields,
			// so record order does not matter on reading.
			for (int y = 0; y < map.getMapHeight(); y++) {
				for (int x = 0; x < map.getMapWidth(); x++) {
					tile = map.getTiles()[x][y];
					// Empty tiles are skipped, so the file lists only non-empty tiles; loadMap
					// rebuilds every cell as EMPTY before applying them.
					if (tile.getType() != TileType.EMPTY) {
						// Write tile properties
						out.write(new StringBuilder(String.valueOf(x))
						.append(":").append(y).append(":")
						.append(tile.getType()).append(":")
						.append(tile.getID()).append(":")
						.append(tile.getReference()).append(";").toString());
					}
				}
			}
		} finally {
			// Close writer and save file, also when a write fails
			out.close();
		}
	}

	/**
	 * Loads map data from file into a TileMap object. Expects file data to
	 * conform exactly to the format used by MapIO.saveMap(). Colons are used to
	 * separate individual map properties and tile properties, and semi-colons
	 * are used to separate properties sets (tile properties, map properties, 
	 * etc.).
	 * 
	 * @param fileName the path and name of the desired file to load
	 * @return the resulting TileMap
	 */
	public static TileMap loadMap(String fileName) {
		String updatedFileName = "";
		// This must match saveMap's extension rule or a name saved in one form cannot be found by
		// the other.
		if (fileName.length() >= 5 &&
				fileName.substring(fileName.length()-5, fileName.length()).equals(".tmap")) {
			updatedFileName = fileName;
		} else {
			updatedFileName = new StringBuilder(fileName).append(".tmap").toString();
		}
		Scanner scanner = null;
		try {
			scanner = new Scanner(new FileReader(updatedFileName));
		} catch (FileNotFoundException e) {
			System.err.println("NOPE! The file could not be opened.");
			// A missing file yields null rather than an exception, so callers must check the
			// result.
			return null;
		}
		try {
			scanner.useDelimiter(";");	// Use semi-colon to separate properties
			// Read map properties, initialize tiles array
			String[] dimensions = scanner.next().split(":");
			int mapWidth = Integer.parseInt(dimensions[0]);
			int mapHeight = Integer.parseInt(dimensions[1]);
			int tileWidth = Integer.parseInt(dimensions[2]);
			int tileHeight = Integer.parseInt(dimensions[3]);
			// The file's width and height size the array; a tile record whose x or y falls outside
			// them throws ArrayIndexOutOfBoundsException.
			Tile[][] tiles = new Tile[mapWidth][mapHeight];
			// Resetting before the placeholder tiles are built numbers them from 0 again, in row
			// order; for a 2x2 map the four cells get IDs 0 to 3.
			Tile.resetIdCounter();
			for (int y = 0; y < mapHeight; y++) {
				for (int x = 0; x < mapWidth; x++) {
					tiles[x][y] = new Tile(x,y);
				}
			}
			int x = -1;
			int y = -1;
			TileType tileType = TileType.EMPTY;
			int tileID = -1;
			int tileRef = -1;
			String[] tile = null;
			// Read and set tile properties
			while (scanner.hasNext()) {
				tile = scanner.next().split(":");	// Use colon to separate properties
				x = Integer.parseInt(tile[0]);
				y = Integer.parseInt(tile[1]);
				tileType = TileType.valueOf(tile[2]);	// saveMap writes the constant's name
				tileID = Integer.parseInt(tile[3]);
				tileRef = Integer.parseInt(tile[4]);
				// Loaded tiles keep the ID read from the file and do not advance the counter, so their
				// IDs can repeat those of the placeholder tiles.
				tiles[x][y] = new Tile(tileType,tileID,tileRef,x,y);
			}
			return new TileMap(mapWidth,mapHeight,tileWidth,tileHeight,tiles);
		} finally {
			scanner.close();	// Also when a record fails to parse
		}
	}

}
