package cn.velnelix.conference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import cn.velnelix.conference.exception.IllegalObjectException;
import cn.velnelix.conference.util.ObjectHelper;
import cn.velnelix.conference.util.StringUtil;

import org.junit.Test;

/** The rules of the helpers that the screens and requests rest on. */
public class UtilRulesTest {

    @Test
    public void objectHelperRejectsWithTheProjectsException() {
        assertEquals(7, ObjectHelper.requirePositiveInt(7));
        assertThrows(IllegalObjectException.class, () -> ObjectHelper.requirePositiveInt(0));
        assertEquals("UserService", ObjectHelper.requireNotNullString("UserService"));
        assertThrows(IllegalObjectException.class, () -> ObjectHelper.requireNotNullString(null));
    }

    @Test
    public void removeLastCommaDropsOneTrailingComma() {
        assertEquals("3,7,9", StringUtil.removeLastComma("3,7,9,"));
        assertEquals("3,7,", StringUtil.removeLastComma("3,7,,"));
        assertEquals("3", StringUtil.removeLastComma("3"));
    }
}
