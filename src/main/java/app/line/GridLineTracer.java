/*
 * Counts how often the cell value changes along straight lines across a ZXing BitMatrix. traceLine
 * walks integer cells from one point toward another. Each cell it reads is compared with the
 * previous one, and the count comes back with both endpoints in a LineCrossings.
 * CrossingCountComparator orders those results by ascending count, and incrementCount tallies
 * points in a map. The constructor also builds a WhiteRectangleDetector over the same grid, and
 * any NotFoundException from that propagates to the caller.
 */
package app.line;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.detector.WhiteRectangleDetector;

import java.io.Serializable;
import java.util.Comparator;
import java.util.HashMap;

public final class GridLineTracer {
   public final BitMatrix grid;
   public final WhiteRectangleDetector lineHelper;

   /**
    * Accepts x in [0, width) but y only in (0, height), so a point on row 0 is rejected.
    */
   public final boolean isInBounds(ResultPoint p) {
   		return p.getX() >= 0.0F &&
   		 p.getX() < (float)this.grid.getWidth() &&
   		 p.getY() > 0.0F && p.getY() < (float)this.grid.getHeight();
	}

   // Walks the line between the two points (Bresenham) and counts how often the grid value changes.
   public final LineCrossings traceLine(ResultPoint from, ResultPoint to) {
   		// The int casts truncate toward zero, so a point at x = 3.9 is read from column 3.
   		int startX = (int)from.getX();
      int startY = (int)from.getY();
      int endX = (int)to.getX();
      int endY = (int)to.getY();
      int xStep = 0;
      int yStep = 0;
      // When the line rises more than it runs, x and y are swapped so each loop step advances one
      // cell along the longer axis. Every grid read swaps them back, so (0,0) to (2,5) walks the
      // 5-cell axis.
      boolean steep = Math.abs(endY - startY) > Math.abs(endX - startX);
      int tmp;
      if (steep) {
         tmp = startX;
         startX = startY;
         startY = tmp;
         tmp = endX;
         endX = endY;
         endY = tmp;
      }

      tmp = Math.abs(endX - startX);
      int deltaY = Math.abs(endY - startY);
      // The error starts at minus half the major length, so the minor coordinate moves once the
      // accumulated deltaY passes the halfway mark.
      int error = -tmp / 2;
      if (startY < endY) {
         yStep = 1;
      } else {
         yStep = -1;
      }

      if (startX < endX) {
         xStep = 1;
      } else {
         xStep = -1;
      }

      int crossings = 0;
      int x = startX;
      int y = startY;
      // The start cell seeds the comparison, so a crossing is only counted when a later cell
      // differs from it.
      boolean currentLastFilled = this.grid.get(steep ? startY : startX, steep ? startX : startY);

      while(true) {
         // The walk stops as soon as x reaches endX, before that cell is read, so the end cell is
         // never sampled. A zero-length line returns 0 crossings.
         if (x == endX) {
            return new LineCrossings(from, to, crossings);
      	}

         boolean currentFilled = this.grid.get(steep ? y : x, steep ? x : y);
         if (currentFilled != currentLastFilled) {
            ++crossings;
            currentLastFilled = currentFilled;
      	}

         // Trace from (0,0) to (4,2): tmp 4, deltaY 2, error -2. The cells read are (0,0) and
         // (1,0), then y steps and (2,1) and (3,1) are read, and the walk stops at x = 4.
         error += deltaY;
         if (error > 0) {
            // Ends the walk instead of stepping the minor coordinate past the end row.
            if (y == endY) {
               return new LineCrossings(from, to, crossings);
            }

            y += yStep;
            error -= tmp;
      	}

         x += xStep;
  		}
	}

   public GridLineTracer(BitMatrix grid) throws NotFoundException {
      this.grid = grid;
      this.lineHelper = new WhiteRectangleDetector(grid);
	}

   /**
    * The map is raw, so any key type can be passed in. A point with no entry starts at 1, and keys
    * match by ResultPoint's equals and hashCode.
    */
   public static void incrementCount(HashMap counts, ResultPoint pointOnLine) {
      Integer count = (Integer)counts.get(pointOnLine);
      counts.put(pointOnLine, count != null ? count + 1 : 1);
	}

   /**
    * Crossing counts are never negative, so the subtraction cannot overflow and the result gives
    * an ascending order.
    */
   public static final class CrossingCountComparator implements Serializable, Comparator {
      @Override
      public final int compare(Object o1, Object o2) {
         LineCrossings first = (LineCrossings)o1;
         LineCrossings second = (LineCrossings)o2;
         return first.crossings - second.crossings;
		}
	}

   /**
    * Immutable result of one traceLine call.
    */
   public static final class LineCrossings {
      public final ResultPoint from;
      public final ResultPoint to;
      public final int crossings;

      public LineCrossings(ResultPoint from, ResultPoint to, int crossings) {
         this.from = from;
         this.to = to;
         this.crossings = crossings;
      }

      /**
       * Formats as from/to/count.
       */
      @Override
      public final String toString() {
			//noinspection StringBuilderReplaceableByString
         return (new StringBuilder()).append(this.from).append("/").append(this.to).append("/").append(this.crossings).toString();
		}
   }
}
