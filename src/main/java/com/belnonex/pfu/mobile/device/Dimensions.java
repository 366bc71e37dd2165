/*
 * Plain holder for a width, height and depth value.
 */
package com.belnonex.pfu.mobile.device;

class Dimensions {
	int width;
	int height;
	int depth;
}
