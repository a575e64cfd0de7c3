/*
 * Generates random passwords and checks password strength. generateSecurePassword draws from three
 * fixed pools with a single SecureRandom, places one letter, one digit and one symbol first, fills
 * the rest from all pools, then shuffles. isStrongPassword calls checkPassRule, requiring at least
 * 8 characters from at least three of four character classes.
 */
package com.dorlera.common.util;

import cn.hutool.core.util.StrUtil;

import java.security.SecureRandom;

public class PasswordUtils {

    // 定义字符集
    private static final String UPPER_LOWER_CASE = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    private static final String NUMBERS = "0123456789";
    /**
     * These pools are used only for generation. checkPassRule uses its own digit and letter
     * strings and treats anything else, including non-ASCII characters, as the fourth class.
     */
    private static final String SPECIAL_CHARS = "!@#$%&*-_=+;:,.?";

    /**
     * 强密码规则: 密码长度不少于最小长度，至少包含 数字、小写字母、大写字母、其他字符 四类中的指定种数。
     *
     * @param pass 待校验的密码
     * @param min_len 最小要求长度
     * @param min_rule 最少需要使用的字符种类数
     * @return 是否符合规则
     */
    private static boolean checkPassRule(String pass,int min_len,int min_rule){

        // Null, empty or all-whitespace input fails before any class counting.
        if( StrUtil.isBlank( pass ) || pass.length() < min_len){
            return false;
        }

        //  定义符合的字符串
        String ds = "0123456789";
        String lcs = "abcdefghijklmnopqrstuvwxyz";
        String ucs = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

        //  各位依次表示: 数字 / 小写字母 / 大写字母 / 其他字符
        String init_bits = "00000000";

        // The counter starts at zero, and each low bit records one class: 8 for digits, 4 for
        // lowercase, 2 for uppercase and 1 for anything else.
        int bit_counter = Integer.parseInt( init_bits , 2 );
        char[] input_chars = pass.toCharArray();

        // OR sets a class bit once no matter how often the class appears, so "aaaa1" ends at
        // 0b1100.
        for ( char ch :
                input_chars) {
            if( ds.indexOf( ch ) != -1 ){   //  判断输入的字符, 是否为数字
                bit_counter |= Integer.parseInt( ( "00001000" ) , 2 );
            }else if(  lcs.indexOf( ch ) != -1){   //  进行小写字母字符统计
                bit_counter |= Integer.parseInt( ( "00000100" ) , 2 );
            }else if( ucs.indexOf( ch ) != -1){  //  进行大写字母字符统计
                bit_counter |= Integer.parseInt( ( "00000010" ) , 2 );
            }else{  //  不属于上述情况时，视为其他字符
                bit_counter |= Integer.parseInt( ( "00000001" ) , 2 );
            }
        }

        //  通过位数，统计使用的不同字符规则，统计规则使用的个数
        String bit_counter_Str = Integer.toBinaryString( bit_counter );
        // Counting the 1 digits in the binary string gives the number of classes used. For
        // example, "Passw0rd" yields 0b1110, which is three classes, so it passes
        // isStrongPassword.
        int rule_use_count = StrUtil.count( bit_counter_Str , "1" );

        //  使用的字符种类数是否达到要求
        return rule_use_count >= min_rule;

    }

    /**
     * 生成一个长度为length的密码，密码至少包含一个字母、一个数字和一个特殊符号
     * @param length 密码长度
     * @return 随机生成的密码
     */
    public static String generateSecurePassword(int length) {
        SecureRandom random = new SecureRandom();
        StringBuilder password = new StringBuilder(length);

        // 确保密码包含至少一个字母、一个数字和一个特殊字符
        password.append(getRandomChar(UPPER_LOWER_CASE, random));
        password.append(getRandomChar(NUMBERS, random));
        password.append(getRandomChar(SPECIAL_CHARS, random));

        // 其余位填充为任意字符（大写、小写、数字、特殊符号）
        String allChars = UPPER_LOWER_CASE + NUMBERS + SPECIAL_CHARS;
        // Starts at 3 because three characters are already placed. A length of 3 or less still
        // produces three characters, and a negative length throws when the builder is created.
        for (int i = 3; i < length; i++) {
            password.append(getRandomChar(allChars, random));
        }

        // 对密码进行打乱，以确保随机性
        char[] chars = password.toString().toCharArray();
        // Swaps each position with a random index so the required letter, digit and symbol do not
        // stay at the front. The swaps keep every character, so all three are still present.
        for (int i = 0; i < chars.length; i++) {
            int randomIndex = random.nextInt(chars.length);
            char temp = chars[i];
            chars[i] = chars[randomIndex];
            chars[randomIndex] = temp;
        }

        return new String(chars);
    }

    /**
     * 从指定字符集中随机获取一个字符
     * @param charSet 字符集
     * @param random 随机数生成器
     * @return 随机字符
     */
    private static char getRandomChar(String charSet, SecureRandom random) {
        // nextInt(length) returns 0..length-1, so every index of the pool can be chosen.
        return charSet.charAt(random.nextInt(charSet.length()));
    }

    /**
     * Fixes the rule at a minimum length of 8 and at least three of digits, lowercase, uppercase
     * and other characters.
     */
    public static boolean isStrongPassword(String password) {
        return checkPassRule(password, 8, 3);
    }



}
