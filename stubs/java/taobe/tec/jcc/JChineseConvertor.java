// Stand-in for the JChineseConvertor library (not served on Maven Central): simplified-to-traditional
// Chinese conversion handed on to com.github.houbb:opencc4j.
package taobe.tec.jcc;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

import java.io.IOException;

public class JChineseConvertor {
    private static final JChineseConvertor INSTANCE = new JChineseConvertor();

    private JChineseConvertor() {
    }

    /** Declares IOException as callers catch it (the conversion tables are read on first use). */
    public static JChineseConvertor getInstance() throws IOException {
        return INSTANCE;
    }

    public String s2t(String simplified) {
        return ZhConverterUtil.toTraditional(simplified);
    }
}
