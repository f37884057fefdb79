package com.mirario.news.server;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Pictures the server draws headless with java.awt: the image code (its digits on a noisy background) and
 * the seed's pictures (ads, avatars, covers), each from its record in the seed's "images" table. Digits are
 * drawn as strokes, so the image code does not depend on the fonts installed; labels use a font when one can
 * show them and are left out otherwise.
 */
final class Images {
    static {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
    }

    private Images() {}

    /** The image code: the digits, slightly rotated and offset, over lines and dots. */
    static byte[] code(String digits) throws IOException {
        int w = 120, h = 44;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Random rnd = new Random();
        g.setColor(new Color(240, 243, 248));
        g.fillRect(0, 0, w, h);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(150 + rnd.nextInt(90), 150 + rnd.nextInt(90), 150 + rnd.nextInt(90)));
            g.drawLine(rnd.nextInt(w), rnd.nextInt(h), rnd.nextInt(w), rnd.nextInt(h));
        }
        for (int i = 0; i < 60; i++) {
            g.setColor(new Color(rnd.nextInt(200), rnd.nextInt(200), rnd.nextInt(200)));
            g.fillRect(rnd.nextInt(w), rnd.nextInt(h), 1, 1);
        }
        int cell = w / (digits.length() + 1);
        for (int i = 0; i < digits.length(); i++) {
            Graphics2D d = (Graphics2D) g.create();
            d.translate(cell / 2 + i * cell + cell / 2, h / 2 + rnd.nextInt(5) - 2);
            d.rotate((rnd.nextInt(25) - 12) * Math.PI / 180);
            d.setColor(new Color(20 + rnd.nextInt(80), 40 + rnd.nextInt(80), 90 + rnd.nextInt(110)));
            d.setStroke(new BasicStroke(3f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
            digit(d, digits.charAt(i) - '0', 14, 26);
            d.dispose();
        }
        g.dispose();
        return png(img);
    }

    /** A seed picture from its record: {name, w, h, color "#RRGGBB", label}. */
    static byte[] seed(Map<String, Object> rec) throws IOException {
        int w = ((Number) rec.getOrDefault("w", 640)).intValue();
        int h = ((Number) rec.getOrDefault("h", 360)).intValue();
        Color base = Color.decode(String.valueOf(rec.getOrDefault("color", "#2F6FD6")));
        String name = String.valueOf(rec.get("name"));
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setPaint(new GradientPaint(0, 0, base.brighter(), w, h, base.darker()));
        g.fillRect(0, 0, w, h);
        Random rnd = new Random(name.hashCode());
        int m = Math.min(w, h);
        for (int i = 0; i < 5; i++) {
            g.setColor(new Color(255, 255, 255, 25 + rnd.nextInt(35)));
            int r = m / 5 + rnd.nextInt(m / 2);
            g.fillOval(rnd.nextInt(w) - r / 2, rnd.nextInt(h) - r / 2, r, r);
        }
        Object label = rec.get("label");
        if (label != null && !String.valueOf(label).isEmpty()) {
            try {
                Font font = new Font(Font.SANS_SERIF, Font.BOLD, Math.max(12, m / 7));
                String text = String.valueOf(label);
                if (font.canDisplayUpTo(text) == -1) {
                    g.setFont(font);
                    FontMetrics fm = g.getFontMetrics();
                    while (fm.stringWidth(text) > w * 0.85 && font.getSize() > 10) {
                        font = font.deriveFont(font.getSize2D() - 2);
                        g.setFont(font);
                        fm = g.getFontMetrics();
                    }
                    g.setColor(new Color(255, 255, 255, 230));
                    g.drawString(text, (w - fm.stringWidth(text)) / 2, (h - fm.getHeight()) / 2 + fm.getAscent());
                }
            } catch (Throwable noFonts) {
                // a machine without fonts: the picture stays without its label
            }
        }
        g.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /**
     * Segments a..g of a seven-segment digit (a top, b upper right, c lower right, d bottom, e lower left,
     * f upper left, g middle), drawn around the origin in a box of the given width and height.
     */
    private static final int[] SEGMENTS = {
            0b1111110, 0b0110000, 0b1101101, 0b1111001, 0b0110011, 0b1011011, 0b1011111, 0b1110000, 0b1111111, 0b1111011};

    private static void digit(Graphics2D g, int n, int w, int h) {
        int bits = SEGMENTS[n];
        int l = -w / 2, r = w / 2, t = -h / 2, b = h / 2;
        if ((bits & 0b1000000) != 0) g.drawLine(l, t, r, t);
        if ((bits & 0b0100000) != 0) g.drawLine(r, t, r, 0);
        if ((bits & 0b0010000) != 0) g.drawLine(r, 0, r, b);
        if ((bits & 0b0001000) != 0) g.drawLine(l, b, r, b);
        if ((bits & 0b0000100) != 0) g.drawLine(l, 0, l, b);
        if ((bits & 0b0000010) != 0) g.drawLine(l, t, l, 0);
        if ((bits & 0b0000001) != 0) g.drawLine(l, 0, r, 0);
    }
}
