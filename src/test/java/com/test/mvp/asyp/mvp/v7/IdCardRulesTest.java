/*
 * Runs the ID-number validator and the bank-card check on fixed inputs under Robolectric, without
 * the app server. validate_effective returns the number itself when it passes and an error message
 * otherwise. Its boolean decides whether the final check character is verified: the same number
 * fails at 312 with true and passes at 313 with false. A lowercase x as the last character is
 * accepted. With the flag off, the birth date, date range and area-code rules still report their
 * own messages.
 */
package com.test.mvp.asyp.mvp.v7;

import static com.test.mvp.asyp.mvp.v7.utils.IdCardUtil.validate_effective;
import static com.test.mvp.asyp.mvp.v7.view.home.BankBindActivity.checkBankCard;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdCardRulesTest {

    @Test
    public void idCardAndBankCardRules() {
        assertEquals("110105200002290013", validate_effective("110105200002290013", true));
        assertEquals("11010519491231002x", validate_effective("11010519491231002x", true));
        assertEquals("身份证无效，不是合法的身份证号码", validate_effective("110105200002290012", true));
        assertEquals("110105200002290012", validate_effective("110105200002290012", false));
        assertEquals("身份证生日无效。", validate_effective("110105200002300013", false));
        assertEquals("身份证生日不在有效范围。", validate_effective("110105209901010013", false));
        assertEquals("身份证生日不在有效范围。", validate_effective("110105189912310013", false));
        assertEquals("身份证地区编码错误。", validate_effective("990105200002290013", false));
        assertEquals("身份证号码长度应该为18位。", validate_effective("11010520000229001", true));
        assertEquals("身份证号码除最后一位外，都应为数字。", validate_effective("11010520000229001A", true));

        // The card passes, the same card with its last digit changed fails, and a 14-digit prefix
        // fails.
        assertTrue(checkBankCard("6222020200112230"));
        assertFalse(checkBankCard("6222020200112231"));
        assertFalse(checkBankCard("62220202001122"));
    }
}
