/* Stand-in for Matisse's GlideEngine (com.zhihu.matisse.engine.impl), not served by any registry:
 * the Glide thumbnail loader; the system picker used here draws its own thumbnails. */
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
