/*
 * Holds twelve named groups of three public static doubles, each group with one field ending in T,
 * one in S and one in L. Every T value is 200, while the S and L values differ from group to
 * group. None of the fields is final, so any code can change them at run time.
 */
package com.brarivio.perfectmantra.A_Image;

public class T {

    public static double LogoT = 200, LogoS = 10, LogoL = 72;
    public static double CerTypeT = 200, CerTypeS = 3.5, CerTypeL = 50;
    public static double CerNumberT = 200, CerNumberL = 17, CerNumberS = 2;
    public static double CerFromT = 200, CerFromL = 32, CerFromS = 3;
    public static double CerNameS = 3, CerNameL = 40, CerNameT = 200;
    public static double CerToT = 200, CerToL = 68, CerToS = 3;
    public static double CerDegT = 200, CerDegL = 72, CerDegS = 3.5;
    public static double SingS = 10, SingL = 72, SingT = 200;
    public static double CerPolSAT = 200, CerPolSAL = 55, CerPolSAS = 3;
    public static double CerDOT = 200, CerDOL = 72, CerDOS = 3.5;
    public static double CerACodeT = 200, CerACodeL = 40, CerACodeS = 3;
    public static double CerDateT = 200, CerDateL = 30, CerDateS = 3;
}
