/*
 * A read-only view of a carousel's orientation, alignment, container size and item count.
 */
package ir.tapsell.plus;

public interface CarouselLayoutInfo {
  boolean isHorizontal();

  int getCarouselAlignment();

  int getContainerWidth();

  int getContainerHeight();

  int getItemCount();
}
