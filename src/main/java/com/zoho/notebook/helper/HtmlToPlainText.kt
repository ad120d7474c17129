package com.zoho.notebook.helper

import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import org.jsoup.select.NodeTraversor
import org.jsoup.select.NodeVisitor

/**
 * Plain text of parsed HTML: the text of every text node in document order, with a line break
 * for each <br> and around block elements, so separate blocks do not run into one another.
 */
object HtmlToPlainText {

    private val BLOCK_TAGS = setOf(
        "p", "div", "h1", "h2", "h3", "h4", "h5", "h6", "li", "tr", "dt", "dd", "ul", "ol",
        "table", "blockquote", "pre"
    )

    @JvmStatic
    fun getPlainText(element: Element): String {
        val text = StringBuilder()
        NodeTraversor.traverse(object : NodeVisitor {
            override fun head(node: Node, depth: Int) {
                when {
                    node is TextNode -> text.append(node.text())
                    node.nodeName() == "br" -> text.append('\n')
                    node.nodeName() in BLOCK_TAGS && text.isNotEmpty() && text.last() != '\n' -> text.append('\n')
                }
            }

            override fun tail(node: Node, depth: Int) {
                if (node.nodeName() in BLOCK_TAGS && text.isNotEmpty() && text.last() != '\n') {
                    text.append('\n')
                }
            }
        }, element)
        return text.toString()
    }
}
