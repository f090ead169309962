/* Stand-in for Matisse's ImageEngine (com.zhihu.matisse.engine), not served by any registry: the
 * thumbnail loader handed to the picker; the system picker used here draws its own thumbnails. */
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
