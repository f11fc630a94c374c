/*
 * Draws a random choice among 1, 2 and 3 using three shared, mutable rate fields.
 */
package com.evvador.spirit.qdbiz.utils;

public class MathRandom {
    public static  double rateTT = 0.5;
    public static  double rateBD = 0 ;
    public static  double rateTX = 0.5 ;
    // Picks 1, 2 or 3 according to the configured rates; falls back to 1.
    public static int PercentageRandom() {
        int result;
        // Math.random gives a value in [0,1). With the defaults 0.5, 0 and 0.5, values up to 0.5
        // give 1 and the rest give 3. 2 is never picked, because its range is the single point
        // 0.5, which the first branch already takes.
        double i = Math.random();

        if(i >= 0 && i<=rateTT){
            result = 1;
        }else if(i >= rateTT && i<=rateTT+rateBD){
            result = 2;
        }else if(i >= rateTT+rateBD && i <= rateTT+rateBD+rateTX){
            result = 3;
        }else {
            result = 1;
        }
        return  result;
    }
}
