/*
 * Empty class that Simple XML maps to the root element named ZTags.
 */
package com.obvotec.helper

import org.simpleframework.xml.Root

@Root(name = "ZTags")
class ZTags
