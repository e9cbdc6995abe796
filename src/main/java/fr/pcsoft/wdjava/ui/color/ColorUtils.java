/*
 * Static helpers for colours packed as 32-bit ARGB ints: they read and repack channels, convert
 * between RGB and HSL, and shift, blend, lighten, darken and invert colours. parseColor turns hex,
 * three-value functional and named text into opaque packed colours, and reports an error
 * otherwise. HSL values travel as int arrays from rgbToHsl into hslToRgb, which adjustHsl and
 * getPaletteColor chain together. Two static fields hold shared state: paletteIndex, a counter for
 * automatic palette picks, and colorCache, which lets getCachedColor, lighten, darken and toColor
 * reuse ColorValue objects while they stay reachable.
 */
package fr.pcsoft.wdjava.ui.color;

import fr.pcsoft.wdjava.core.calendar.NumberParser;
import fr.pcsoft.wdjava.core.calendar.StringEscaper;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.Conversion;
import fr.pcsoft.wdjava.core.ressources.messages.MessageCatalog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

public class ColorUtils {
    /**
     * Upper cap, in percent, on the lightness of palette shades that getPaletteColor derives past
     * the end of PALETTE; MIN_LIGHTNESS is the matching lower cap.
     */
    private static final double MAX_LIGHTNESS = 92.0;
    private static final double MIN_LIGHTNESS = 10.0;
    /**
     * Lightness change per shade round in getPaletteColor: round 1 adds 4.5, round 2 adds 9, round
     * 3 subtracts 4.5, round 4 subtracts 9, and so on.
     */
    private static final double LIGHTNESS_STEP = 4.5;
    /**
     * Number of shade rounds before getPaletteColor wraps back to the unchanged base colour, since
     * the round is taken modulo 11.
     */
    private static final int SHADE_COUNT = 11;
    /**
     * Does two jobs: in getPaletteColor it is the last round that lightens, and in parseColor it
     * is the index of the third and last functional component.
     */
    private static final int BASE_STEP = 2;
    /**
     * Built once at class initialization by decode(toChars(...)). parseColor and its error report
     * refer to entries by fixed index (the functional prefix, the message key and both columns of
     * the name table), so reordering entries changes which strings those indices select.
     */
    private static final String[] COLOR_NAMES = {decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars(""))};
    /**
     * Base colours for getPaletteColor; indices past its end are turned into lighter or darker
     * variants of these entries.
     */
    private static final int[] PALETTE = {};
    /**
     * Next automatic palette position, used and post-incremented only when getPaletteColor is
     * called with 0. It is shared by all callers and is not reset anywhere here.
     */
    private static int paletteIndex = 0;
    /**
     * Maps a boxed colour value to a WeakReference to its ColorValue. getCachedColor reads it and
     * prunes entries whose referent has been collected. The map is public, so outside code can
     * also change it.
     */
    public static final HashMap colorCache = new HashMap(16);

    /**
     * 将HSL中间值转换为单个RGB通道值。
     * 先将色相规范化到0-360范围（只校正一次），再根据色相区间在m1和m2之间插值。
     * @param m1 插值下限
     * @param m2 插值上限
     * @param hue 色相值
     * @return 计算得到的RGB分量值（0-255范围内的整数），若计算结果为负数则返回0，若超过255则返回255
     */
    private static int hslToRgbComponent(double m1, double m2, double hue) {
        // 规范化色相到 0-360 度范围
        if (hue > 360.0D) {
            hue -= 360.0D;
        } else if (hue < 0.0D) {
            hue += 360.0D;
        }
        
        // 计算方式由色相区间决定，输出范围为 0-255 的整数
        m2 = hue < 60.0D
                ? m1 + (m2 - m1) * hue / 60.0D  // 色相在 0-60 度范围
                : (hue < 180.0D
                ? m2
                : (hue < 240.0D
                   ? m1 + (m2 - m1) * (240.0D - hue) / 60.0D  // 色相在 180-240 度范围
                   : m1));  // 色相在 240-360 度范围
        
        // The interpolated value lies on a 0..1 scale, so it is scaled to 255 and rounded: 0.5
        // gives 127.5, which Math.round turns into 128. The clamps below keep any result outside
        // 0..1 inside the channel range.
        int value = (int)Math.round(255.0D * m2);
        if (value < 0) {
            return 0;
        } else {
            return value > 255 ? 255 : value;
        }
    }

    /**
     * Blue is the lowest byte; no shift is needed.
     */
    public static final int getBlue(int colorValue) {
        return 0xFF & colorValue;
    }

    /**
     * Adds amount percent of the full channel range to red, green and blue, and keeps alpha.
     * Amount 10 adds 25.5, so red 100 becomes 125.5 and is cast to 125. Amount -50 turns red 100
     * into -27.5, which casts to -27 and then clamps to 0.
     */
    public static final int brighten(int colorValue, int amount) {
        // The shift is arithmetic, so the mask is what stops a set sign bit from spreading into
        // the alpha value.
        int alpha = 255 & colorValue >> 24;
        int red = 255 & colorValue >> 16;
        int green = 255 & colorValue >> 8;
        int blue = (int)((255 & colorValue) + amount * 2.55D);
        red = (int)(red + amount * 2.55D);
        green = (int)(green + amount * 2.55D);
        if (red < 0) {
            red = 0;
        } else if (red > 255) {
            red = 255;
        }
        if (green < 0) {
            green = 0;
        } else if (green > 255) {
            green = 255;
        }
        if (blue < 0) {
            blue = 0;
        } else if (blue > 255) {
            blue = 255;
        }
        // Every channel has been clamped to 0..255 just above, so the fields can be ORed together
        // without overlapping.
        return alpha << 24 | red << 16 | green << 8 | blue;
    }

    /**
     * The parameter order is hue, lightness, saturation, which differs from the {h, s, l} array
     * returned by rgbToHsl; callers pass hsl[2] as the second argument. Hue is in degrees, and
     * saturation and lightness are percentages.
     */
    public static int hslToRgb(int hue, int lightness, int saturation) {
        int red;
        int green;
        int blue;
        // With no saturation the colour is a grey taken straight from lightness using integer
        // division: 50 gives 127 and 100 gives 255. The min/max keep lightness values outside
        // 0..100 within the channel range.
        if (saturation == 0) {
            red = Math.max(0, Math.min(255, lightness * 255 / 100));
            blue = red;
            green = red;
        } else {
            double hueDegrees = hue;
            double normalizedSat = saturation / 100.0D;
            double normalizedLight = lightness / 100.0D;
            // Upper interpolation bound m2 for hslToRgbComponent. For lightness 50 and saturation
            // 100 it is 1.0, and m1 below becomes 0.0.
            double chroma = normalizedLight <= 0.5D ? normalizedSat * normalizedLight + normalizedLight
                    : normalizedLight + normalizedSat - normalizedSat * normalizedLight;
            double m1 = normalizedLight * 2.0D - chroma;
            // Each channel samples the same curve at a hue offset by 120 degrees. For hue 0,
            // saturation 100 and lightness 50: red samples 120, which gives m2 and so 255; green
            // samples 0, which gives m1 and so 0; blue samples -120, which becomes 240 and gives
            // m1 and so 0. The result is pure red.
            red = hslToRgbComponent(m1, chroma, hueDegrees + 120.0D);
            green = hslToRgbComponent(m1, chroma, hueDegrees);
            blue = hslToRgbComponent(m1, chroma, hueDegrees - 120.0D);
        }

        // The result is always fully opaque, whatever the input. This is why adjustHsl puts the
        // caller's alpha back afterwards.
        return 0xFF000000 | (blue & 255) |
               (green & 255) << 8 | (red & 255) << 16;
    }

    /**
     * Each argument is masked to 8 bits rather than clamped, so 256 becomes 0 and 300 becomes 44.
     * Note the red, green, blue, alpha order, with alpha last.
     */
    static final int packArgb(int red, int green, int blue, int alpha) {
        return (alpha & 255) << 24 | (red & 255) << 16 | (green & 255) << 8 | (blue & 255);
    }
    
    /**
     * Delegates to swapRedBlue, so a ColorValue whose alpha is 0 comes back as 0xFFFFFFFF rather
     * than a swapped value.
     */
    public static int toPlatformColor(ColorValue color) {
        return swapRedBlue(color.getValue());
    }

    /**
     * The text is uppercased first, so hex digits and names match regardless of case. A null
     * argument throws at toUpperCase. Any text that no branch accepts falls through to the error
     * report at the end.
     */
    public static final int parseColor(String colorString) {
        String upperText = colorString.toUpperCase();
        int textLength = upperText.length();
        // When StringEscaper.isEmpty accepts the text, no branch runs and the error path below is
        // taken.
        if (!StringEscaper.isEmpty(upperText)) {
            if (upperText.charAt(0) == '#') {
                // 十六进制颜色格式：#RGB 或 #RRGGBB
                if (textLength == 4) {
                    StringBuilder builder = new StringBuilder(2);
                    builder.append(upperText.charAt(1)).append(upperText.charAt(1));
                    // Red comes from the first digit written twice, so "#F80" gives "FF" and 255.
                    int red = (int)NumberParser.parseHex(builder.toString());
                    builder.setCharAt(0, upperText.charAt(2));
                    builder.setCharAt(1, upperText.charAt(2));
                    builder.append(upperText.charAt(2)).append(upperText.charAt(2));
                    int green = (int)NumberParser.parseHex(builder.toString());
                    builder.setCharAt(0, upperText.charAt(3));
                    builder.setCharAt(1, upperText.charAt(3));
                    builder.append(upperText.charAt(3)).append(upperText.charAt(3));
                    int blue = (int)NumberParser.parseHex(builder.toString());
                    return packArgb(red, green, blue, 255);
                } else if (textLength == 7) {
                    // The long form takes fixed digit pairs: "#1A2B3C" gives 26, 43 and 60. Any
                    // other length after '#' leaves this branch and reaches the error report.
                    int red = (int)NumberParser.parseHex(upperText.substring(1, 3));
                    int green = (int)NumberParser.parseHex(upperText.substring(3, 5));
                    int blue = (int)NumberParser.parseHex(upperText.substring(5, 7));
                    return packArgb(red, green, blue, 255);
                }
            } else if (upperText.startsWith(COLOR_NAMES[168])) {
                // 函数格式：前缀后跟三个以逗号分隔的分量，以 ')' 结尾
                int colorIndex = 0;
                int[] components = new int[3];
                StringBuilder numberBuffer = new StringBuilder(3);
                // Scanning of component digits starts at index 4 and runs to the end of the text.
                int i = 4;
                // Digits collect in numberBuffer. The first non-digit ends the current component,
                // and that character decides what follows. Spaces and signs are not digits, not
                // commas and not ')', so they stop the parse and lead to the error report.
                while (i < textLength) {
                    char ch = upperText.charAt(i);
                    if (Character.isDigit(ch)) {
                        numberBuffer.append(ch);
                        i++;
                    } else {
                        // The collected digits are converted before the separator is examined, so
                        // a component is stored even when the text later proves malformed.
                        components[colorIndex] = Conversion.toInt(numberBuffer.toString());
                        // A trailing '%' scales a percentage to the channel range: 50% gives 50 /
                        // 100 * 255 = 127.5, which truncates to 127. The '%' is consumed before
                        // the separator check.
                        if (ch == '%') {
                            components[colorIndex] = (int)(components[colorIndex] / 100.0D * 255.0D);
                            i++;
                        }
                        // Text that ends right after a '%' has no closing ')', so the loop exits
                        // and the error is reported.
                        if (i == textLength) {
                            break;
                        }
                        // A comma moves to the next component only while fewer than three have
                        // been read, so a fourth value stops the parse.
                        if (upperText.charAt(i) == ',' && colorIndex < BASE_STEP) {
                            colorIndex++;
                            numberBuffer.setLength(0);
                        } else {
                            // Success needs exactly three components and a ')' as the very last
                            // character. For example, values 10, 20, 30 followed by ')' pack to
                            // opaque 0xFF0A141E, and anything after the ')' causes an error.
                            if (upperText.charAt(i) == ')' && colorIndex == BASE_STEP && i == textLength - 1) {
                                return packArgb(components[0], components[1], components[BASE_STEP], 255);
                            }
                            break;
                        }
                        // Steps past the comma so the next character starts the following
                        // component.
                        i++;
                    }
                }
            } else {
                // 颜色名称映射
                // 名称到颜色字符串的映射表，映射值会再次解析
                String[][] colors = {
                    {COLOR_NAMES[7], COLOR_NAMES[78]},
                    {COLOR_NAMES[45], COLOR_NAMES[203]},
                    {COLOR_NAMES[50], COLOR_NAMES[193]},
                    {COLOR_NAMES[159], COLOR_NAMES[71]},
                    {COLOR_NAMES[126], COLOR_NAMES[244]},
                    {COLOR_NAMES[235], COLOR_NAMES[56]},
                    {COLOR_NAMES[127], COLOR_NAMES[155]},
                    {COLOR_NAMES[103], COLOR_NAMES[180]},
                    {COLOR_NAMES[114], COLOR_NAMES[28]},
                    {COLOR_NAMES[42], COLOR_NAMES[22]},
                    {COLOR_NAMES[1], COLOR_NAMES[8]},
                    {COLOR_NAMES[51], COLOR_NAMES[248]},
                    {COLOR_NAMES[147], COLOR_NAMES[238]},
                    {COLOR_NAMES[196], COLOR_NAMES[65]},
                    {COLOR_NAMES[33], COLOR_NAMES[175]},
                    {COLOR_NAMES[247], COLOR_NAMES[165]},
                    {COLOR_NAMES[139], COLOR_NAMES[258]},
                    {COLOR_NAMES[152], COLOR_NAMES[17]},
                    {COLOR_NAMES[191], COLOR_NAMES[109]},
                    {COLOR_NAMES[47], COLOR_NAMES[18]},
                    {COLOR_NAMES[131], COLOR_NAMES[193]},
                    {COLOR_NAMES[88], COLOR_NAMES[195]},
                    {COLOR_NAMES[275], COLOR_NAMES[273]},
                    {COLOR_NAMES[199], COLOR_NAMES[170]},
                    {COLOR_NAMES[176], COLOR_NAMES[128]},
                    {COLOR_NAMES[169], COLOR_NAMES[128]},
                    {COLOR_NAMES[76], COLOR_NAMES[35]},
                    {COLOR_NAMES[255], COLOR_NAMES[197]},
                    {COLOR_NAMES[6], COLOR_NAMES[271]},
                    {COLOR_NAMES[283], COLOR_NAMES[237]},
                    {COLOR_NAMES[135], COLOR_NAMES[157]},
                    {COLOR_NAMES[79], COLOR_NAMES[63]},
                    {COLOR_NAMES[122], COLOR_NAMES[2]},
                    {COLOR_NAMES[177], COLOR_NAMES[211]},
                    {COLOR_NAMES[213], COLOR_NAMES[39]},
                    {COLOR_NAMES[252], COLOR_NAMES[174]},
                    {COLOR_NAMES[236], COLOR_NAMES[94]},
                    {COLOR_NAMES[229], COLOR_NAMES[94]},
                    {COLOR_NAMES[101], COLOR_NAMES[57]},
                    {COLOR_NAMES[34], COLOR_NAMES[280]},
                    {COLOR_NAMES[220], COLOR_NAMES[151]},
                    {COLOR_NAMES[40], COLOR_NAMES[132]},
                    {COLOR_NAMES[106], COLOR_NAMES[171]},
                    {COLOR_NAMES[125], COLOR_NAMES[171]},
                    {COLOR_NAMES[228], COLOR_NAMES[121]},
                    {COLOR_NAMES[253], COLOR_NAMES[84]},
                    {COLOR_NAMES[276], COLOR_NAMES[70]},
                    {COLOR_NAMES[282], COLOR_NAMES[24]},
                    {COLOR_NAMES[182], COLOR_NAMES[264]},
                    {COLOR_NAMES[108], COLOR_NAMES[207]},
                    {COLOR_NAMES[115], COLOR_NAMES[119]},
                    {COLOR_NAMES[14], COLOR_NAMES[44]},
                    {COLOR_NAMES[227], COLOR_NAMES[268]},
                    {COLOR_NAMES[99], COLOR_NAMES[208]},
                    {COLOR_NAMES[178], COLOR_NAMES[208]},
                    {COLOR_NAMES[146], COLOR_NAMES[160]},
                    {COLOR_NAMES[136], COLOR_NAMES[20]},
                    {COLOR_NAMES[26], COLOR_NAMES[82]},
                    {COLOR_NAMES[200], COLOR_NAMES[4]},
                    {COLOR_NAMES[129], COLOR_NAMES[224]},
                    {COLOR_NAMES[144], COLOR_NAMES[164]},
                    {COLOR_NAMES[219], COLOR_NAMES[162]},
                    {COLOR_NAMES[31], COLOR_NAMES[9]},
                    {COLOR_NAMES[188], COLOR_NAMES[3]},
                    {COLOR_NAMES[217], COLOR_NAMES[133]},
                    {COLOR_NAMES[38], COLOR_NAMES[223]},
                    {COLOR_NAMES[137], COLOR_NAMES[215]},
                    {COLOR_NAMES[265], COLOR_NAMES[111]},
                    {COLOR_NAMES[89], COLOR_NAMES[66]},
                    {COLOR_NAMES[107], COLOR_NAMES[104]},
                    {COLOR_NAMES[251], COLOR_NAMES[240]},
                    {COLOR_NAMES[233], COLOR_NAMES[19]},
                    {COLOR_NAMES[234], COLOR_NAMES[117]},
                    {COLOR_NAMES[23], COLOR_NAMES[117]},
                    {COLOR_NAMES[145], COLOR_NAMES[143]},
                    {COLOR_NAMES[32], COLOR_NAMES[96]},
                    {COLOR_NAMES[267], COLOR_NAMES[179]},
                    {COLOR_NAMES[202], COLOR_NAMES[232]},
                    {COLOR_NAMES[93], COLOR_NAMES[163]},
                    {COLOR_NAMES[130], COLOR_NAMES[163]},
                    {COLOR_NAMES[62], COLOR_NAMES[260]},
                    {COLOR_NAMES[43], COLOR_NAMES[277]},
                    {COLOR_NAMES[11], COLOR_NAMES[53]},
                    {COLOR_NAMES[173], COLOR_NAMES[226]},
                    {COLOR_NAMES[148], COLOR_NAMES[270]},
                    {COLOR_NAMES[97], COLOR_NAMES[264]},
                    {COLOR_NAMES[204], COLOR_NAMES[75]},
                    {COLOR_NAMES[256], COLOR_NAMES[37]},
                    {COLOR_NAMES[186], COLOR_NAMES[49]},
                    {COLOR_NAMES[41], COLOR_NAMES[69]},
                    {COLOR_NAMES[281], COLOR_NAMES[83]},
                    {COLOR_NAMES[246], COLOR_NAMES[60]},
                    {COLOR_NAMES[102], COLOR_NAMES[91]},
                    {COLOR_NAMES[64], COLOR_NAMES[192]},
                    {COLOR_NAMES[187], COLOR_NAMES[206]},
                    {COLOR_NAMES[201], COLOR_NAMES[242]},
                    {COLOR_NAMES[250], COLOR_NAMES[16]},
                    {COLOR_NAMES[274], COLOR_NAMES[222]},
                    {COLOR_NAMES[138], COLOR_NAMES[257]},
                    {COLOR_NAMES[118], COLOR_NAMES[81]},
                    {COLOR_NAMES[278], COLOR_NAMES[29]},
                    {COLOR_NAMES[150], COLOR_NAMES[185]},
                    {COLOR_NAMES[58], COLOR_NAMES[55]},
                    {COLOR_NAMES[263], COLOR_NAMES[154]},
                    {COLOR_NAMES[59], COLOR_NAMES[95]},
                    {COLOR_NAMES[21], COLOR_NAMES[54]},
                    {COLOR_NAMES[166], COLOR_NAMES[190]},
                    {COLOR_NAMES[261], COLOR_NAMES[90]},
                    {COLOR_NAMES[167], COLOR_NAMES[198]},
                    {COLOR_NAMES[61], COLOR_NAMES[142]},
                    {COLOR_NAMES[134], COLOR_NAMES[10]},
                    {COLOR_NAMES[214], COLOR_NAMES[153]},
                    {COLOR_NAMES[13], COLOR_NAMES[225]},
                    {COLOR_NAMES[285], COLOR_NAMES[272]},
                    {COLOR_NAMES[85], COLOR_NAMES[262]},
                    {COLOR_NAMES[30], COLOR_NAMES[86]},
                    {COLOR_NAMES[123], COLOR_NAMES[110]},
                    {COLOR_NAMES[48], COLOR_NAMES[216]},
                    {COLOR_NAMES[52], COLOR_NAMES[259]},
                    {COLOR_NAMES[68], COLOR_NAMES[25]},
                    {COLOR_NAMES[113], COLOR_NAMES[221]},
                    {COLOR_NAMES[254], COLOR_NAMES[100]},
                    {COLOR_NAMES[72], COLOR_NAMES[189]},
                    {COLOR_NAMES[149], COLOR_NAMES[243]},
                    {COLOR_NAMES[209], COLOR_NAMES[27]},
                    {COLOR_NAMES[218], COLOR_NAMES[124]},
                    {COLOR_NAMES[269], COLOR_NAMES[36]},
                    {COLOR_NAMES[212], COLOR_NAMES[74]},
                    {COLOR_NAMES[279], COLOR_NAMES[116]},
                    {COLOR_NAMES[231], COLOR_NAMES[239]},
                    {COLOR_NAMES[158], COLOR_NAMES[67]},
                    {COLOR_NAMES[230], COLOR_NAMES[92]},
                    {COLOR_NAMES[80], COLOR_NAMES[92]},
                    {COLOR_NAMES[210], COLOR_NAMES[284]},
                    {COLOR_NAMES[266], COLOR_NAMES[77]},
                    {COLOR_NAMES[120], COLOR_NAMES[156]},
                    {COLOR_NAMES[172], COLOR_NAMES[12]},
                    {COLOR_NAMES[15], COLOR_NAMES[73]},
                    {COLOR_NAMES[181], COLOR_NAMES[5]},
                    {COLOR_NAMES[87], COLOR_NAMES[205]},
                    {COLOR_NAMES[249], COLOR_NAMES[184]},
                    {COLOR_NAMES[98], COLOR_NAMES[241]},
                    {COLOR_NAMES[140], COLOR_NAMES[245]},
                    {COLOR_NAMES[0], COLOR_NAMES[141]},
                    {COLOR_NAMES[112], COLOR_NAMES[286]},
                    {COLOR_NAMES[161], COLOR_NAMES[194]},
                    {COLOR_NAMES[183], COLOR_NAMES[46]}
                };
                // Linear scan of the table, which is rebuilt on each call that reaches this
                // branch. The first exact match wins, and because the input is uppercased, a key
                // containing lowercase letters can never match.
                int i = 0;
                int length = colors.length;

                while (i < length) {
                    if (upperText.equals(colors[i][0])) {
                        // The mapped string goes back through parseColor, so a target may be hex,
                        // functional or another name, and several names share one target. A target
                        // that fails reports its own error, naming the target string.
                        return parseColor(colors[i][1]);
                    }
                    i++;
                }
            }
        }
        // Reports the formatted message for the original text. If signalerErreur returns, 0 is the
        // result; every successful parse has alpha 255, so 0 only ever comes from this path.
        WDErreurManager.signalerErreur(MessageCatalog.getMessage(COLOR_NAMES[105], colorString));
        return 0;
    }

    /**
     * Green is the second-lowest byte.
     */
    public static final int getGreen(int color) {
        return 255 & color >> 8;
    }

    /**
     * 根据给定的 HSL 偏移量调整颜色。
     * <p>
     * 此方法将原始颜色转换为 HSL 颜色空间，根据提供的色相、饱和度和亮度偏移量调整各个分量，
     * 然后将调整后的颜色转换回 RGB 格式，同时保留原始的 alpha 通道值（透明度）。
     * </p>
     *
     * @param color 要调整的原始颜色值，以 ARGB 格式表示
     * @param hueDelta 色相偏移量（度）
     * @param saturationDelta 饱和度偏移量（百分比）
     * @param luminanceDelta 亮度偏移量（百分比）
     * @return 调整后的颜色值，以 ARGB 格式表示
     */
    public static final int adjustHsl(int color, int hueDelta, int saturationDelta, int luminanceDelta) {
        // 将 RGB 颜色转换为 HSL 颜色空间
        int[] hsl = rgbToHsl(color);
        
        // 应用色相调整，并在 0-360 范围内循环
        hsl[0] = Math.max(0, Math.min(360, Math.floorMod(hsl[0] + hueDelta, 360)));
        
        // 应用饱和度调整并限制在 0-100 范围内
        hsl[1] = Math.max(0, Math.min(100, hsl[1] + saturationDelta));
        
        // 应用亮度调整并限制在 0-100 范围内
        hsl[2] = Math.max(0, Math.min(100, hsl[2] + luminanceDelta));
        
        // 将调整后的 HSL 值转换回 RGB 格式，保留原始 alpha 通道
        int rgb = hslToRgb(hsl[0], hsl[2], hsl[1]);
        // 16777215 is 0xFFFFFF, so only RGB is taken from hslToRgb and the original alpha is
        // restored. For example, 0x80FF0000 with hueDelta 120 goes from {0, 100, 50} to {120, 100,
        // 50}, and then to 0xFF00FF00, which returns as 0x8000FF00.
        return ((color >> 24) & 255) << 24 | rgb & 16777215;
    }

    /**
     * alpha is the weight of color1 in percent: 100 returns color1's channels, 0 returns color2's,
     * and 75 blends red 200 and 100 as 150 + 25 = 175. Products are truncated, inputs' alpha is
     * ignored and the result is opaque.
     */
    public static ColorValue blend(int color1, int color2, int alpha) {
        double ratio = alpha / 100.0D;
        int blue = (int)(getBlue(color1) * ratio + getBlue(color2) * (1.0D - ratio));
        int green = (int)(getGreen(color1) * ratio + getGreen(color2) * (1.0D - ratio));
        int red = (int)(getRed(color1) * ratio + getRed(color2) * (1.0D - ratio));
        // Caps apply when a weight above 100 pushes a channel past 255.
        if (blue > 255) {
            blue = 255;
        }

        if (green > 255) {
            green = 255;
        }

        if (red > 255) {
            red = 255;
        }

        return new ColorValue(red, green, blue, 255);
    }

    /**
     * Returns the same ColorValue for a value while something else still holds a strong reference
     * to it. Otherwise it builds a new one and stores a weak reference, so the cache alone never
     * keeps a ColorValue alive.
     */
    public static final ColorValue getCachedColor(int colorValue) {
        ColorValue cachedColor = null;
        // Integer compares by value, so a new box still finds an entry stored under an equal
        // value.
        Integer colorKey = new Integer(colorValue);
        WeakReference weakRef = (WeakReference)colorCache.get(colorKey);

        // A present reference whose referent has been collected is treated like a miss and is
        // overwritten below.
        if (weakRef != null) {
            cachedColor = (ColorValue)weakRef.get();
            if (cachedColor != null) {
                return cachedColor;
            }
        }

        cachedColor = new ColorValue(colorValue);
        colorCache.put(colorKey, new WeakReference(cachedColor));

        // 每新增若干条目时清理已被回收的引用
        if (colorCache.size() % 5 == 0) {
            Iterator keysIterator = colorCache.keySet().iterator();
            while (keysIterator.hasNext()) {
                Integer key = (Integer)keysIterator.next();
                WeakReference ref = (WeakReference)colorCache.get(key);
                if (ref.get() == null) {
                    // Removal goes through the iterator; calling colorCache.remove inside this
                    // loop would cause a ConcurrentModificationException.
                    keysIterator.remove();
                }
            }
        }

        return cachedColor;
    }

    /**
     * Alpha is ignored, so a fully transparent white also counts.
     */
    public static final boolean isWhite(int color) {
        return getRed(color) == 255 && getGreen(color) == 255 && getBlue(color) == 255;
    }

    /**
     * Converts between ARGB and the opposite red/blue order. Alpha 0 maps to 0xFFFFFFFF. Otherwise
     * red and blue swap and alpha is dropped: 0xFF112233 gives 0x00332211.
     */
    public static int swapRedBlue(int color) {
        if (getAlpha(color) == 0) {
            return 0xFFFFFFFF;
        }
        int red = (color & 0xFF0000) >> 16;
        int green = color & 0xFF00;
        int blue = color & 0x0FF;

        return (blue << 16) | green | red;
    }

    /**
     * When ColorValue.fromConstant gives an instance, its value is used. Otherwise the number is
     * treated as a swapped channel order and made opaque by toOpaqueSwapped.
     */
    public static int resolveColor(int colorValue) {
        ColorValue colorInstance = ColorValue.fromConstant(colorValue);
        return colorInstance != null ? colorInstance.getValue() : toOpaqueSwapped(colorValue);
    }

    /**
     * All three channels must be at or below 128: 0x808080 is dark, while 0x818080 is not. Alpha
     * plays no part.
     */
    public static final boolean isDark(int color) {
        return getRed(color) <= 128 && getGreen(color) <= 128 && getBlue(color) <= 128;
    }

    /**
     * ColorShades.getLighter is tried first. When it gives null, each channel is raised by 64 and
     * capped (0x20 becomes 0x60, 0xE0 becomes 255), and alpha is kept.
     */
    public static ColorValue lighten(int color) {
        ColorValue colorObj = ColorShades.getLighter(color);
        if (colorObj == null) {
            color = packArgb(Math.min(255, getRed(color) + 64), Math.min(255, getGreen(color) + 64), Math.min(255, getBlue(color) + 64), getAlpha(color));
            return getCachedColor(color);
        } else {
            return colorObj;
        }
    }

    /**
     * Alpha is kept and each channel is mirrored: 0xFF102030 gives 0xFFEFDFCF.
     */
    public static int invert(int color) {
        int alpha = color >> 24 & 0xFF;
        int r = getRed(color) & 0xFF;
        int g = getGreen(color) & 0xFF;
        int b = getBlue(color) & 0xFF;
        return alpha << 24 | (255 - r) << 16 | (255 - g) << 8 | (255 - b);
    }

    /**
     * Red is the third byte.
     */
    public static final int getRed(int color) {
        return 255 & color >> 16;
    }

    /**
     * 将 RGB 颜色值转换为 HSL（色相、饱和度、亮度）颜色空间表示。
     * 此方法通过提取颜色的 RGB 分量并执行必要的 HSL 转换来实现。
     *
     * @param rgbColor 代表 RGB 颜色的整型，包含 Alpha、Red、Green 和 Blue 分量
     * @return 长度为 3 的数组，按顺序包含 [Hue, Saturation, Lightness] HSL 颜色分量值
     */
    public static int[] rgbToHsl(int rgbColor) {
        // 从打包的 RGB 颜色值中提取并归一化 RGB 分量
        double red = (rgbColor >> 16) & 0xFF;
        double green = (rgbColor >> 8) & 0xFF;
        double blue = rgbColor & 0xFF;

        // 为 HSL 转换进行归一化，使值在 [0, 1] 范围内
        red = red / 255.0D;
        green = green / 255.0D;
        blue = blue / 255.0D;

        // 查找 RGB 分量中的最小值和最大值
        double minValue = Math.min(red, Math.min(green, blue));
        double maxValue = Math.max(red, Math.max(green, blue));
        double adjustedRed = 0.0D;
        double adjustedGreen = 0.0D;
        double h = 0.0D;
        double s = 0.0D;
        // Lightness is the midpoint of the extreme channels: pure red gives (1 + 0) / 2 = 0.5.
        double l = (maxValue + minValue) / 2.0D;
        double difference = maxValue - minValue;

        // 如果是灰色阴影（所有 RGB 分量相等），则饱和度为0，色相定义为0
        if (maxValue == minValue) {
            s = 0.0D;
            h = 0.0D;
        } else {
            // 根据亮度计算饱和度
            if (l <= 0.5D) {
                // The saturation formula depends on which half lightness falls in. For pure red
                // the difference is 1 and max + min is 1, so s = 1.
                s = difference / (maxValue + minValue);
            } else {
                s = difference / (2.0D - (maxValue + minValue));
            }

            // 计算每个 RGB 分量的调整值
            adjustedRed = (maxValue - red) / difference;
            adjustedGreen = (maxValue - green) / difference;
            double adjustedBlue = (maxValue - blue) / difference;

            // 根据最高 RGB 分量确定色相
            if (red == maxValue) {
                // When red is largest, the offset 6 keeps h positive but can reach 360 or more.
                // Pure red gives 60 * (6 + 1 - 1) = 360, and 255, 128, 0 gives about 390. The
                // modulo below reduces these to 0 and 30.
                h = 60.0D * (6.0D + adjustedBlue - adjustedGreen);
            } else if (green == maxValue) {
                h = 60.0D * (2.0D + adjustedRed - adjustedBlue);
            } else {
                h = 60.0D * (4.0D + adjustedGreen - adjustedRed);
            }
        }

        // 规范色相值到 [0, 360] 范围
        if (h < 0.0D) {
            h += 360.0D;
        }

        // 将 HSL 值填充到整数数组中并返回
        int hInt = (int)Math.round(h) % 360;
        // Lightness and saturation are stored as rounded percentages clamped to 0..100. The array
        // order is hue, saturation, lightness.
        int lInt = (int)Math.round(100.0D * l);
        lInt = Math.max(0, Math.min(lInt, 100));
        int sInt = (int)Math.round(100.0D * s);
        sInt = Math.max(0, Math.min(sInt, 100));
        return new int[] { hInt, sInt, lInt };
    }
    
    /**
     * The index is 1-based: 1 returns PALETTE[0]. Passing 0 takes the shared counter, so repeated
     * calls walk through the palette in turn. Indices below 0 are clamped to the first entry.
     */
    public static final int getPaletteColor(int i) {
        i--;

        if (i == -1) {
            i = paletteIndex++;
        }

        if (i < 0) {
            i = 0;
        }

        if (i < PALETTE.length) {
            return PALETTE[i];
        } else {
            // 超出调色板范围时，循环使用基础颜色并按轮次调整亮度
            int j = i % PALETTE.length;
            int paletteColor = PALETTE[j];
            int[] hsl = rgbToHsl(paletteColor);
            int l = i / PALETTE.length % SHADE_COUNT;
            // Round 0 returns the base colour as is. Rounds 1 and 2 lighten, and rounds 3 to 10
            // darken by 4.5 to 36 points.
            if (l != 0) {
                double lightness;
                if (l <= BASE_STEP) {
                    lightness = hsl[2] + l * LIGHTNESS_STEP;
                } else {
                    lightness = hsl[2] - (l - BASE_STEP) * LIGHTNESS_STEP;
                }

                if (lightness >= MAX_LIGHTNESS) {
                    lightness = MAX_LIGHTNESS;
                }

                if (lightness < MIN_LIGHTNESS) {
                    lightness = MIN_LIGHTNESS;
                }

                // The computed lightness is truncated (54.5 becomes 54) and passed in hslToRgb's
                // lightness position, so the result is always opaque.
                paletteColor = hslToRgb(hsl[0], (int)lightness, hsl[1]);
            }

            return paletteColor;
        }
    }

    /**
     * Same decision as resolveColor, except that the swapped value is returned as a shared
     * instance through getCachedColor.
     */
    public static ColorValue toColor(int colorValue) {
        ColorValue colorInstance = ColorValue.fromConstant(colorValue);
        return colorInstance == null ? getCachedColor(toOpaqueSwapped(colorValue)) : colorInstance;
    }

    /**
     * Swaps red and blue and forces alpha to 255: 0x00112233 gives 0xFF332211. Unlike swapRedBlue,
     * there is no special case for alpha 0.
     */
    public static int toOpaqueSwapped(int argbColor) {
        return (255 & argbColor) << 16 | 0xFF000000 | (0xFF00 & argbColor) | (0xFF0000 & argbColor) >> 16;
    }

    /**
     * Builds "#rrggbb" in lowercase hex, pads single digits with '0' and drops alpha: 0xFF0A0B0C
     * gives "#0a0b0c". parseColor uppercases its input, so it reads this form back.
     */
    public static final String toHexString(int color) {
        StringBuilder sb = new StringBuilder(7);
        sb.append('#');
        String hexComponent = Integer.toHexString(getRed(color));
        if (hexComponent.length() == 1) {
            sb.append('0');
        }
        sb.append(hexComponent);
        hexComponent = Integer.toHexString(getGreen(color));
        if (hexComponent.length() == 1) {
            sb.append('0');
        }
        sb.append(hexComponent);
        hexComponent = Integer.toHexString(getBlue(color));
        if (hexComponent.length() == 1) {
            sb.append('0');
        }
        sb.append(hexComponent);
        return sb.toString();
    }

    /**
     * Mirrors lighten: ColorShades.getDarker is tried first, and the fallback lowers each channel
     * by 64, floored at 0, keeping alpha.
     */
    public static final ColorValue darken(int color) {
        ColorValue darkenedColor = ColorShades.getDarker(color);
        if (darkenedColor == null) {
            int r = Math.max(0, getRed(color) - 64);
            int g = Math.max(0, getGreen(color) - 64);
            int b = Math.max(0, getBlue(color) - 64);
            color = packArgb(r, g, b, getAlpha(color));
            return getCachedColor(color);
        }
        
        return darkenedColor;
    }

    /**
     * Alpha is ignored, so transparent black also counts.
     */
    public static final boolean isBlack(int colorValue) {
        return getRed(colorValue) == 0 && getGreen(colorValue) == 0 && getBlue(colorValue) == 0;
    }

    /**
     * The two values are the bit patterns 0xFFFFFFFF (opaque white) and 0xFF000000 (opaque black).
     */
    public static final boolean isDefaultColor(int colorValue) {
        return colorValue == -1 || colorValue == -16777216;
    }

    /**
     * The mask is needed because the shift keeps the sign bit, so alpha 0xFF would otherwise read
     * as -1.
     */
    public static final int getAlpha(int color) {
        return color >> 24 & 0xFF;
    }

    // 解码混淆字符串
    private static String decode(char[] chars) {
        // Rewrites the array in place, XORing each character with one of five keys chosen by
        // position modulo 5. The result is interned so equal strings share one instance. Running
        // it twice restores the input.
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            char ch = chars[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 16;
                    break;
                case 1:
                    key = 53;
                    break;
                case 2:
                    key = 92;
                    break;
                case 3:
                    key = 24;
                    break;
                default:
                    key = 3;
                    break;
            }
            chars[i] = (char) (key ^ ch);
        }
        return new String(chars).intern();
    }

    /**
     * A one-character text has its character XORed with 3 before decode adds its position-0 key.
     * Longer texts are passed through unchanged.
     */
    private static char[] toChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 3;
        }
        return chars;
    }
}
