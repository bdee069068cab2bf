/*
 * Checks TileMap and the project's Stack directly, without a window: how far a bucket fill
 * spreads, what updateMap keeps on a resize, and the stack's last-in-first-out order and errors
 * when empty.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/**
 * The rules under the editor's jobs: how far a bucket fill spreads, what a resize keeps, and the
 * project's own Stack that the fill runs on.
 */
public class TileMapTest {

	@Test
	public void bucketFillStopsAtOtherTypesDiagonalGapsAndTheMapEdges() {
		// The rocks at (2, 0), (1, 1) and (0, 2) touch only at corners; the fill from (4, 2)
		// spreads through edge neighbours only, so the three empty tiles at top left stay EMPTY.
		TileMap map = new TileMap(5, 3, 32, 32);
		Tile[][] tiles = map.getTiles();
		tiles[2][0].setType(TileType.ROCK);
		tiles[1][1].setType(TileType.ROCK);
		tiles[0][2].setType(TileType.ROCK);

		map.paintBucket(4, 2, TileType.SAND);

		// Each string is row y read by x from left to right: R is ROCK, S is SAND and a dot is
		// EMPTY.
		String[] expected = { "..RSS", ".RSSS", "RSSSS" };
		for (int y = 0; y < 3; y++)
			for (int x = 0; x < 5; x++) {
				char c = expected[y].charAt(x);
				TileType type = c == 'R' ? TileType.ROCK : c == 'S' ? TileType.SAND : TileType.EMPTY;
				assertEquals(type, tiles[x][y].getType(), "tile " + x + "," + y);
			}
	}

	@Test
	public void resizeWiderAndShorterKeepsTheOverlappingTiles() {
		TileMap map = new TileMap(3, 4, 32, 32);
		Tile[][] old = map.getTiles();

		// The new size is 5 by 2 tiles of 10 by 20 pixels, so 50 by 40 pixels.
		map.updateMap(5, 2, 10, 20);

		assertEquals(50, map.getWidth());
		assertEquals(40, map.getHeight());
		for (int y = 0; y < 2; y++) {
			for (int x = 0; x < 3; x++)
				assertSame(old[x][y], map.getTiles()[x][y]);
			for (int x = 3; x < 5; x++) {
				assertEquals(x, map.getTiles()[x][y].getX());
				assertEquals(y, map.getTiles()[x][y].getY());
			}
		}
		// Pixel (49, 39) falls in tile (49 / 10, 39 / 20) = (4, 1), the last tile.
		assertSame(map.getTiles()[4][1], map.getTileFromPixels(49, 39));
	}

	@Test
	public void stackIsLastInFirstOutAndRefusesAnEmptyPopOrTop() throws StackEmptyException {
		Stack<String> stack = new Stack<String>();
		stack.push("a");
		stack.push("b");
		assertEquals("b", stack.top());
		stack.pop();
		assertEquals("a", stack.top());
		stack.pop();
		assertEquals(0, stack.size());
		// pop and top on an empty stack throw the checked StackEmptyException.
		assertThrows(StackEmptyException.class, stack::pop);
		assertThrows(StackEmptyException.class, stack::top);
	}

}
