/*
 * Adapts generic drawing calls to a JavaFX canvas `GraphicsContext`. Shapes from `org.mkui.geom`
 * either go to a matching canvas primitive (rectangle, round rectangle, oval or arc) or are
 * replayed segment by segment as a canvas path. AWT paints, colors, caps and joins are translated
 * to their JavaFX counterparts. The class keeps its own `AffineTransform` in step with the
 * context's transform, so `translate`, `rotate`, `scale` and `setTransform` update both, and
 * `save`/`restore` push and pop that copy together with `gc.save`/`gc.restore`, so callers should
 * always pair them. Labels are painted and measured through a `Headless` helper's string bounds
 * rather than through the canvas.
 */
package com.zalrora.crossplatform

import com.macrofocus.common.geom.Dimension
import com.macrofocus.common.geom.PreferredSize
import java.awt.BasicStroke
import java.awt.GradientPaint
import java.awt.Image
import java.awt.LinearGradientPaint
import java.awt.MultipleGradientPaint
import java.awt.Paint
import java.awt.RadialGradientPaint
import java.awt.RenderingHints
import java.awt.Stroke
import javafx.geometry.VPos
import javafx.scene.canvas.GraphicsContext
import javafx.scene.paint.Color
import javafx.scene.paint.CycleMethod
import javafx.scene.paint.LinearGradient
import javafx.scene.paint.RadialGradient
import javafx.scene.paint.Stop
import javafx.scene.shape.ArcType
import javafx.scene.shape.StrokeLineCap
import javafx.scene.shape.StrokeLineJoin
import javafx.scene.text.Font
import javafx.scene.text.Text
import javafx.scene.text.TextAlignment
import javax.swing.SwingConstants
import kotlin.math.atan2
import kotlin.math.max
import org.mkui.color.MkColorFactory
import org.mkui.color.colorOf
import org.mkui.geom.AffineTransform
import org.mkui.geom.Arc2D
import org.mkui.geom.Ellipse2D
import org.mkui.geom.GeneralPath
import org.mkui.geom.PathIterator
import org.mkui.geom.Rectangle2D
import org.mkui.geom.RoundRectangle2D
import org.mkui.geom.Shape
import org.mkui.graphics.CPImage
import org.mkui.graphics.IGraphics
import org.mkui.labeling.EnhancedLabel

/**
 * Every drawing call ends up on `gc`; this class holds no pixels of its own, only the state it
 * mirrors or translates.
 */
class JavaFXTGraphics(private val gc: GraphicsContext) : AbstractTGraphics() {
    companion object {
        var text: Text? = null
    }

    /**
     * Measures label text for `paintLabel` and `sizeLabel` using the label's own font, independent
     * of the font currently set on `gc`.
     */
    private val headless = Headless()

    /**
     * Colour that `clearRect` paints with instead of erasing to transparency; it starts black and
     * `init` sets black again.
     */
    override var background: Color = MkColorFactory.getInstance().black
    private var paint: Paint = java.awt.Color.BLACK

    /**
     * Last colour passed to `setColor`, which also pushes it to both fill and stroke of `gc`;
     * gradients set through `setPaint` bypass this field.
     */
    private var color: Color? = MkColorFactory.getInstance().black

    /**
     * `stroke(Shape)` checks this value's type before choosing how to draw.
     */
    private val stroke: Stroke? = BasicStroke(1f)
    private val zeroStrokeWidth = 0.5
    /**
     * Scratch buffer that `shapeToPath` reuses for every segment; six slots hold the largest
     * segment, a cubic curve with three points.
     */
    private val coords = DoubleArray(6)

    /**
     * Mirror of the transform applied to `gc`; it is null only until `init` calls `setTransform`,
     * after which every transform method relies on it being set.
     */
    private var transform: AffineTransform? = null
    /**
     * Stack of transform copies pushed by `save` and popped by `restore`, kept parallel to the
     * `GraphicsContext` state stack.
     */
    private val savedTransforms = ArrayDeque<AffineTransform>()

    /**
     * Sets the default font on `gc` and installs an identity transform in both the mirror and
     * `gc`, so `getTransform`'s non-null assertion holds from construction on.
     */
    init {
        setFont(Font("SansSerif", 12.0))
        setTransform(AffineTransform())
        background = MkColorFactory.getInstance().black
    }

    private val hints = RenderingHints(
        RenderingHints.KEY_ANTIALIASING,
        RenderingHints.VALUE_ANTIALIAS_DEFAULT
    )

    override val colorFactory: MkColorFactory
        get() = MkColorFactory.getInstance()

    /**
     * Brackets all work in `gc.save`/`gc.restore` so the fill, font, baseline and alignment set
     * here do not leak to later calls; the early return also restores first. Text is drawn with a
     * top baseline, offset by the label's insets.
     */
    override fun paintLabel(l: EnhancedLabel, x: Int, y: Int, w: Int, h: Int) {
        gc.save()
        if (l.isOpaque) {
            gc.fill = l.background!!
            gc.fillRect(x.toDouble(), y.toDouble(), w.toDouble(), h.toDouble())
        }
        val text: String? = l.text
        if (text != null) {
            gc.textBaseline = VPos.TOP
            gc.font = l.font!!
            gc.fill = l.foreground!!
            // If the text is longer than m and even its first m characters are wider than the
            // inner width, no text is drawn at all (an opaque background is still filled).
            // Example: m = 3, "Hello", "Hel" measuring 20, w = 30 with insets 8 and 5 leaves 17,
            // and 20 > 17, so it returns.
            val m = l.minimumCharactersToDisplay
            if (m != null) {
                if (text.length > m) {
                    val prefix = text.substring(0, m)
                    if (headless.computeStringBounds(prefix, l.font!!).width >
                        w - l.insetLeft - l.insetRight
                    ) {
                        gc.restore()
                        return
                    }
                }
            }
            // Alignment values other than these six draw no text.
            when (l.horizontalAlignment) {
                SwingConstants.CENTER -> {
                    gc.textAlign = TextAlignment.LEFT
                    // Half the leftover inner width, clamped at 0 so overlong text starts at the
                    // left inset. Example: w = 100, insets 5 and 5, text width 40 gives (100 − 10
                    // − 40) / 2 = 25, and the text starts at x + 30.
                    val dx = max(
                        0.0,
                        (w - l.insetLeft - l.insetRight - headless.computeStringBounds(
                                l.text,
                                l.font!!
                            ).width) / 2
                    )
                    gc.fillText(text, x + dx + l.insetLeft, y.toDouble() + l.insetTop)
                }

                SwingConstants.LEFT, SwingConstants.LEADING -> {
                    gc.textAlign = TextAlignment.LEFT
                    gc.fillText(text, x.toDouble() + l.insetLeft, y.toDouble() + l.insetTop)
                }

                SwingConstants.RIGHT, SwingConstants.TRAILING -> {
                    gc.textAlign = TextAlignment.RIGHT
                    // With `TextAlignment.RIGHT` the x given is where the string ends, so the text
                    // is anchored to the right inner edge.
                    gc.fillText(text, (x + w).toDouble() - l.insetRight, y.toDouble() + l.insetTop)
                }
            }
        }
        gc.restore()
    }

    /**
     * The returned object recomputes the bounds on each property read, so it follows later changes
     * to the label's text or font. Minimum width is 0 at the preferred height, and the maximum is
     * unbounded.
     */
    override fun sizeLabel(l: EnhancedLabel, w: Int, h: Int): PreferredSize {
        return object : PreferredSize {
            override val preferredSize: Dimension
                get() = Dimension(
                    headless.computeStringBounds(l.text, l.font!!).width.toInt(),
                    headless.computeStringBounds(l.text, l.font!!).height.toInt()
                )

            override val preferredHeight: Double
                get() = headless.computeStringBounds(l.text, l.font!!).height

            override val minimumSize: Dimension
                get() = Dimension(0, this.preferredHeight.toInt())

            override val maximumSize: Dimension
                get() = Dimension(Int.MAX_VALUE, Int.MAX_VALUE)
        }
    }

    override fun save() {
        // `getTransform` returns a copy, so later changes to the live transform do not alter the
        // saved entry.
        savedTransforms.addLast(getTransform()!!)
        gc.save()
    }

    override fun restore() {
        // An empty stack leaves the mirrored transform unchanged, but `gc.restore` still runs.
        savedTransforms.removeLastOrNull()?.let { transform = it }
        gc.restore()
    }

    override fun setGlobalAlpha(alpha: Double) {
        gc.globalAlpha = alpha
    }

    /**
     * A null paint is ignored. An AWT `Color` goes through `setColor` and updates the `color`
     * field. Gradients are converted and set directly as the fill and stroke of `gc`. Other paint
     * types only update `this.paint` and leave `gc` unchanged.
     */
    fun setPaint(paint: Paint?) {
        if (paint != null) {
            this.paint = paint
            if (paint is java.awt.Color)
                setColor(colorOf(awtColorToJavaFX(paint)))
            else if (paint is GradientPaint) {
                val color1 = paint.color1
                val color2 = paint.color2
                val stops = arrayOf(Stop(0.0, awtColorToJavaFX(color1)), Stop(1.0, awtColorToJavaFX(color2)))
                val p1 = paint.point1
                val p2 = paint.point2
                // Two stops at 0 and 1 between the gradient's two points, in absolute user
                // coordinates (`proportional` = false) and with `NO_CYCLE` whatever the AWT
                // paint's cycling.
                val lg = LinearGradient(p1.x, p1.y, p2.x, p2.y, false, CycleMethod.NO_CYCLE, *stops)
                gc.stroke = lg
                gc.fill = lg
            } else if (paint is MultipleGradientPaint) {
                val colors = paint.colors
                val fractions = paint.fractions
                // Pairs each colour with the fraction at the same index, so both arrays must have
                // at least `colors.size` entries.
                val stops = Array(colors.size) { i -> Stop(fractions[i].toDouble(), awtColorToJavaFX(colors[i])) }
                if (paint is RadialGradientPaint) {
                    val center = paint.centerPoint
                    val focus = paint.focusPoint
                    // JavaFX describes the focus as an angle in degrees and a distance as a
                    // fraction of the radius. Example: center (50,50), focus (60,50), radius 20
                    // gives angle 0° and focus distance 10/20 = 0.5. When the focus is the center,
                    // both are 0.
                    val focusDistance = focus.distance(center)
                    var focusAngle = 0.0
                    if (focus != center)
                        focusAngle = atan2((focus.y - center.y), (focus.x - center.x))
                    val radius = paint.radius.toDouble()
                    val rg = RadialGradient(
                        Math.toDegrees(focusAngle),
                        focusDistance / radius,
                        center.x,
                        center.y,
                        radius,
                        false,
                        CycleMethod.NO_CYCLE,
                        *stops
                    )
                    gc.setStroke(rg)
                    gc.setFill(rg)
                } else if (paint is LinearGradientPaint) {
                    val start = paint.startPoint
                    val end = paint.endPoint
                    val lg = LinearGradient(start.x, start.y, end.x, end.y, false, CycleMethod.NO_CYCLE, *stops)
                    gc.stroke = lg
                    gc.fill = lg
                }
            }
        }
    }

    /**
     * Sets only the context's fill, not the `color` field; a null argument throws from the
     * non-null assertion.
     */
    override fun setFill(c: Color?) {
        gc.fill = c!!
    }

    override fun setStroke(c: Color?) {
        gc.stroke = c!!
    }

    override fun setColor(c: Color?) {
        color = c
        gc.fill = color
        gc.stroke = color
    }

    override fun setRadialGradient() {}


    override fun isPaintingForPrint(): Boolean {
        return false
    }

    override fun setPaintingForPrint(paintingForPrint: Boolean) {}

    override val nativeGraphics: Any
        get() = gc

    override val iGraphics: IGraphics
        get() = JavaFXIGraphics(gc) // Implémentation de IGraphics pour JavaFX

    /**
     * AWT alpha 0–255 becomes JavaFX opacity 0–1; for example, alpha 128 gives about 0.502.
     */
    fun awtColorToJavaFX(c: java.awt.Color): Color {
        return Color.rgb(c.red, c.green, c.blue, c.alpha.toDouble() / 255)
    }

    override fun setLineWidth(lw: Double) {
        gc.lineWidth = lw
    }

    override fun setLineDash(dashPattern: DoubleArray?) {
        // A null pattern becomes an empty array, which turns dashing off so lines are solid.
        gc.setLineDashes(*(dashPattern ?: DoubleArray(0)))
    }

    /**
     * Maps AWT cap constants one to one; an unknown code throws rather than falling back to a
     * default.
     */
    fun awtToJavaFXLineCap(c: Int): StrokeLineCap {
        when (c) {
            BasicStroke.CAP_BUTT -> return StrokeLineCap.BUTT
            BasicStroke.CAP_ROUND -> return StrokeLineCap.ROUND
            BasicStroke.CAP_SQUARE -> return StrokeLineCap.SQUARE
            else -> throw IllegalArgumentException("Unrecognised cap code: $c")
        }
    }

    fun awtToJavaFXLineJoin(j: Int): StrokeLineJoin {
        when (j) {
            BasicStroke.JOIN_MITER -> return StrokeLineJoin.MITER
            BasicStroke.JOIN_ROUND -> return StrokeLineJoin.ROUND
            BasicStroke.JOIN_BEVEL -> return StrokeLineJoin.BEVEL
            else -> throw IllegalArgumentException("Unrecognised join code: $j")
        }
    }

    /**
     * Widens each element; null stays null and an empty array gives an empty array.
     */
    fun floatToDoubleArray(f: FloatArray?): DoubleArray? {
        if (f == null) {
            return null
        }
        val d = DoubleArray(f.size)
        for (i in f.indices) {
            d[i] = f[i].toDouble()
        }
        return d
    }

    /**
     * The interpolation and antialias queries report fixed false values and their setters do
     * nothing, so none of these flags reach `gc`.
     */
    override fun isInterpolationBilinear(): Boolean {
        return false
    }

    override fun setInterpolationBilinear(bilinear: Boolean) {}


    override fun isAntialias(): Boolean {
        return false
    }

    override fun setAntialias(antialias: Boolean) {}


    override fun isTextAntialias(): Boolean {
        return false
    }

    override fun setTextAntialias(antialias: Boolean) {}

    /**
     * Rectangles, round rectangles, ellipses and arcs use the matching canvas stroke call; any
     * other shape is replayed as a path and then stroked. A null shape falls to the last branch
     * and throws at `s!!`.
     */
    override fun stroke(s: Shape?) {


        val currentStroke = stroke

        if (currentStroke == null || currentStroke is BasicStroke) {
            if (s is Rectangle2D) { // Gestion spécifique pour les rectangles
                gc.strokeRect(s.x, s.y, s.width, s.height)
            } else if (s is RoundRectangle2D) {
                gc.strokeRoundRect(s.x, s.y, s.width, s.height, s.arcWidth, s.arcHeight)
            } else if (s is Ellipse2D) {
                gc.strokeOval(s.x, s.y, s.width, s.height)
            } else if (s is Arc2D) {
                gc.strokeArc(s.x, s.y, s.width, s.height, s.angleStart, s.angleExtent, intToArcType(s.arcType))
            } else {
                // Tracé pour autres formes
                shapeToPath(s!!)
                gc.stroke()
            }
        } else {
            throw IllegalStateException("Check failed.")
        }
    }


    /**
     * Starts a fresh canvas path with `beginPath` and replays each segment into it, but neither
     * strokes nor fills it; callers (`stroke`, `fill`, `clip`) do that afterwards.
     */
    fun shapeToPath(s: Shape) {
        // Convertir la forme en chemin de JavaFX
        val iterator: PathIterator = s.getPathIterator(null)
        gc.beginPath()
        while (!iterator.isDone) {
            // `currentSegment` writes into `coords`. It uses one point (two values) for move and
            // line, two points for a quadratic curve, three for a cubic curve and none for close.
            val segType = iterator.currentSegment(coords)
            when (segType) {
                PathIterator.SEG_MOVETO -> gc.moveTo(coords[0], coords[1])
                PathIterator.SEG_LINETO -> gc.lineTo(coords[0], coords[1])
                PathIterator.SEG_QUADTO -> gc.quadraticCurveTo(
                    coords[0], coords[1],
                    coords[2], coords[3]
                )

                PathIterator.SEG_CUBICTO -> gc.bezierCurveTo(
                    coords[0], coords[1],
                    coords[2], coords[3],
                    coords[4], coords[5]
                )

                PathIterator.SEG_CLOSE -> gc.closePath()
                else -> throw RuntimeException("Unrecognised segment type $segType")
            }
            iterator.next()
        }
    }

    /**
     * JavaFX calls the pie-slice arc type ROUND, so `Arc2D.PIE` maps to `ArcType.ROUND`.
     */
    fun intToArcType(arcType: Int): ArcType {
        when (arcType) {
            Arc2D.OPEN -> return ArcType.OPEN
            Arc2D.CHORD -> return ArcType.CHORD
            Arc2D.PIE -> return ArcType.ROUND
            else -> throw IllegalArgumentException("Unrecognised arc type: $arcType")
        }
    }

    /**
     * Uses the same dispatch as `stroke(Shape)`, with the current fill of `gc`.
     */
    override fun fill(s: Shape?) {
        if (s is Rectangle2D) { // Gestion spécifique pour les rectangles
            gc.fillRect(s.x, s.y, s.width, s.height)
        } else if (s is RoundRectangle2D) {
            gc.fillRoundRect(s.x, s.y, s.width, s.height, s.arcWidth, s.arcHeight)
        } else if (s is Ellipse2D) {
            gc.fillOval(s.x, s.y, s.width, s.height)
        } else if (s is Arc2D) {
            gc.fillArc(s.x, s.y, s.width, s.height, s.angleStart, s.angleExtent, intToArcType(s.arcType))
        } else {
            // Remplissage pour autres formes
            shapeToPath(s!!)
            gc.fill()
        }
    }

    override fun getFont(): Font {
        return gc.font
    }

    override fun setFont(font: Font) {
        gc.font = font
    }

    /**
     * Measures with a fresh `Text` node in the current font of `gc`, unlike the label methods,
     * which use the label's font. The bounds are relative to the text's baseline origin, so `minY`
     * is usually negative.
     */
    fun getStringBounds(text: String?): Rectangle2D {
        val t = Text(text)
        t.font = gc.font
        val stringBounds = t.layoutBounds
        return Rectangle2D.Double(
            stringBounds.getMinX(),
            stringBounds.getMinY(),
            stringBounds.getWidth(),
            stringBounds.getHeight()
        )
    }

    override fun getStringWidth(text: String?): Double {
        return getStringBounds(text).width
    }


    /**
     * Draws with whatever baseline and alignment `gc` currently has; `paintLabel` leaves these as
     * they were because it restores its own changes.
     */
    override fun fillText(str: String?, x: Float, y: Float) {
        if (str == null) {
            throw NullPointerException("Null 'str' argument.")
        }
        gc.fillText(str, x.toDouble(), y.toDouble())
    }

    override fun translate(tx: Double, ty: Double) {
        // Each incremental transform updates both the mirror and `gc` with the same operation,
        // keeping the two in agreement.
        transform!!.translate(tx, ty)
        gc.translate(tx, ty)
    }

    override fun rotate(theta: Double) {
        transform!!.rotate(theta)
        // The mirror takes radians, while `GraphicsContext.rotate` expects degrees.
        gc.rotate(Math.toDegrees(theta))
    }

    /**
     * Rotates about (x, y) by moving that point to the origin, rotating, then moving back.
     * Example: with x = 10, y = 0 and θ = π/2, the point (10, 0) stays fixed.
     */
    override fun rotateTranslate(theta: Double, x: Double, y: Double) {
        translate(x, y)
        rotate(theta)
        translate(-x, -y)
    }

    override fun scale(sx: Double, sy: Double) {
        transform!!.scale(sx, sy)
        gc.scale(sx, sy)
    }

    override fun shear(shx: Double, shy: Double) {
        // Goes through `transform`, which rebuilds the transform of `gc` from the mirror instead
        // of applying an incremental call.
        transform(AffineTransform.getShearInstance(shx, shy))
    }

    /**
     * Concatenates `t` after the current transform, so `t` acts on user coordinates first, then
     * replaces both the mirror and the transform of `gc`. A null `t` throws.
     */
    override fun transform(t: AffineTransform?) {
        val tx = getTransform()
        tx!!.concatenate(t!!)
        setTransform(tx)
    }

    override fun getTransform(): AffineTransform? {
        // Returns a copy, so callers may change the result without touching this object's state.
        return AffineTransform(transform!!)
    }


    /**
     * Null resets to identity. Otherwise a copy is stored, so the caller's later edits do not leak
     * in.
     */
    override fun setTransform(t: AffineTransform?) {
        var t = t
        if (t == null) {
            this.transform = AffineTransform()
            t = getTransform()
        } else {
            this.transform = AffineTransform(t)
        }
        // JavaFX's argument order is mxx, myx, mxy, myy, mxt, myt, so `shearY` comes before
        // `shearX`.
        gc.setTransform(
            t!!.scaleX, t.shearY, t.shearX,
            t.scaleY, t.translateX, t.translateY
        )
    }

    override fun clip(s: Shape?) {
        // Rectangle clips are snapped outward. Example: x = 1.5, width = 2.2 becomes x = 1, width
        // = 3, covering 1–4, which contains the original 1.5–3.7. Other shapes are replayed as a
        // path.
        if (s is Rectangle2D) {
            // Pour un Rectangle2D, créez le clip avec les coordonnées entières
            gc.beginPath()
            gc.rect(
                Math.floor(s.x), Math.floor(s.y),
                Math.ceil(s.width), Math.ceil(s.height)
            )
        } else {
            // Sinon, vous pouvez ajouter le chemin de la forme
            shapeToPath(s!!)
        }

        // Intersects with any existing clip and stays until the next `gc.restore`, so callers
        // should wrap clipping in `save`/`restore`.
        gc.clip()
    }

    override fun strokeLine(x1: Int, y1: Int, x2: Int, y2: Int) {
        gc.strokeLine(x1.toDouble(), y1.toDouble(), x2.toDouble(), y2.toDouble())
    }

    fun fillRect(x: Int, y: Int, width: Int, height: Int) {
        gc.fillRect(x.toDouble(), y.toDouble(), width.toDouble(), height.toDouble())
    }

    /**
     * "Clears" by painting `background`, not by making pixels transparent. The current fill of
     * `gc` is saved and put back afterwards, so gradients survive.
     */
    override fun clearRect(x: Int, y: Int, width: Int, height: Int) {
        if (background != null) {
            val fill = gc.fill
            gc.fill = background
            fillRect(x, y, width, height)
            gc.fill = fill
        }
    }

    override fun strokeRect(x: Double, y: Double, width: Double, height: Double) {
        gc.strokeRect(x, y, width, height)
    }

    override fun fillRect(x: Double, y: Double, width: Double, height: Double) {
        gc.fillRect(x, y, width, height)
    }

    override fun strokeRoundRect(x: Double, y: Double, width: Double, height: Double, arcWidth: Double, arcHeight: Double) {
        gc.strokeRoundRect(x, y, width, height, arcWidth, arcHeight)
    }

    override fun fillRoundRect(x: Double, y: Double, width: Double, height: Double, arcWidth: Double, arcHeight: Double) {
        gc.fillRoundRect(x, y, width, height, arcWidth, arcHeight)
    }

    override fun drawOval(x: Int, y: Int, width: Int, height: Int) {
        gc.strokeOval(x.toDouble(), y.toDouble(), width.toDouble(), height.toDouble())
    }

    override fun fillOval(x: Int, y: Int, width: Int, height: Int) {
        gc.fillOval(x.toDouble(), y.toDouble(), width.toDouble(), height.toDouble())
    }

    /**
     * Angles are whole degrees. `drawArc` strokes an open arc, while `fillArc` fills a pie slice.
     */
    override fun drawArc(x: Int, y: Int, width: Int, height: Int, startAngle: Int, arcAngle: Int) {
        gc.strokeArc(
            x.toDouble(), y.toDouble(), width.toDouble(), height.toDouble(), startAngle.toDouble(), arcAngle.toDouble(),
            intToArcType(Arc2D.OPEN)
        )
    }

    override fun fillArc(x: Int, y: Int, width: Int, height: Int, startAngle: Int, arcAngle: Int) {
        gc.fillArc(
            x.toDouble(),
            y.toDouble(),
            width.toDouble(),
            height.toDouble(),
            startAngle.toDouble(),
            arcAngle.toDouble(),
            intToArcType(Arc2D.PIE)
        )
    }

    override fun drawPolyline(xPoints: IntArray?, yPoints: IntArray?, nPoints: Int) {
        stroke(createPolygon(xPoints!!, yPoints!!, nPoints, false))
    }

    override fun drawPolygon(xPoints: IntArray?, yPoints: IntArray?, nPoints: Int) {
        stroke(createPolygon(xPoints!!, yPoints!!, nPoints, true))
    }

    override fun fillPolygon(xPoints: IntArray?, yPoints: IntArray?, nPoints: Int) {
        fill(createPolygon(xPoints!!, yPoints!!, nPoints, true))
    }

    /**
     * The first point is a move and points 1 to nPoints − 1 are lines, so `nPoints` must not
     * exceed either array's length. Empty arrays throw even when `nPoints` is 0. When `close` is
     * set, a final segment returns to the first point; for example, three points give move, line,
     * line, close.
     */
    fun createPolygon(xPoints: IntArray, yPoints: IntArray, nPoints: Int, close: Boolean): GeneralPath {
        val p = GeneralPath()
        p.moveTo(xPoints[0].toDouble(), yPoints[0].toDouble())
        for (i in 1..<nPoints) {
            p.lineTo(xPoints[i].toDouble(), yPoints[i].toDouble())
        }
        if (close) {
            p.closePath()
        }
        return p
    }

    /**
     * Creates a new image of the given size; it is not drawn and has no link to `gc`.
     */
    override fun createImage(width: Int, height: Int): CPImage {
        return CPImage(width, height)
    }

    fun drawNativeImage(img: Image?, x: Int, y: Int): Boolean {
        if (img == null) {
            return true
        }
        val w: Int = img.getWidth(null)
        if (w < 0) {
            return false
        }
        val h: Int = img.getHeight(null)
        return false
    }

    override fun drawImage(img: CPImage?, x: Int, y: Int): Boolean {
        // Draws the image's native form at its natural size; a null image throws, and otherwise
        // the result is always true.
        gc.drawImage(img!!.getNativeImage(), x.toDouble(), y.toDouble())
        return true
    }

    override fun drawImageStretch(img: CPImage?, x: Int, y: Int, w: Int, h: Int): Boolean {
        // Scales the image to fill the w × h box at (x, y), ignoring its aspect ratio.
        gc.drawImage(img!!.getNativeImage(), x.toDouble(), y.toDouble(), w.toDouble(), h.toDouble())
        return true
    }

}
