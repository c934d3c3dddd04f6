/*
 * Static lookup tables of integer ids for the game's number and bar drawing. Each ten-entry table
 * holds consecutive ids, and CCInfo passes several of them to CCPUB.ShowNum as its digit table.
 * The two-column tables pair an id with a value and close with a 65535 row.
 */
package com.game.JewelsStar.Data;

public class CCTBL {

	/**
	 * Seventeen entries: 240 through 255 in order, then 257, with no 256.
	 */
	public static final int TESTNUMTBL[] = { 
	240 , 241 , 242 , 243 , 244 ,
	245 , 246 , 247 , 248 , 249 ,
	250 , 251 , 252 , 253 , 254 , 255 , 257};

	
	public static final int LevelANumTBL[] = { 
	584 , 585 , 586 , 587 , 588 , 589 , 590 , 591 , 592 , 593 };
	
	public static final int LevelBNumTBL[] = { 
	471 , 472 , 473 , 474 , 475 , 476 , 477 , 478 , 479 , 480 };
	
	public static final int CurScoreTBL[] = { 
	614 , 615 , 616 , 617 , 618 , 619 , 620 , 621 , 622 , 623 };
	
	public static final int BestScoreTBL[] = { 
	604 , 605 , 606 , 607 , 608 , 609 , 610 , 611 , 612 , 613 };
	
	public static final int ClrScoreTBL[] = { 
	594 , 595 , 596 , 597 , 598 , 599 , 600 , 601 , 602 , 603 };
	
	
	public static final int ComboNumATBL[] = { 
	450 , 451 , 452 , 453 , 454 , 455 , 456 , 457 , 458 , 459 };
	
	public static final int ComboNumBTBL[] = { 
	460 , 461 , 462 , 463 , 464 , 465 , 466 , 467 , 468 , 469 };
	
	
	/**
	 * Holds the same ids as LevelANumTBL.
	 */
	public static final int MineDepthTBL[] = { 
	584 , 585 , 586 , 587 , 588 , 589 , 590 , 591 , 592 , 593 };
	
	public static final int MineScoreTBL[] = { 
	634 , 635 , 636 , 637 , 638 , 639 , 640 , 641 , 642 , 643 };
	
	/**
	 * Holds the same ids as ClrScoreTBL.
	 */
	public static final int MineTimeTBL[] = { 
	594 , 595 , 596 , 597 , 598 , 599 , 600 , 601 , 602 , 603 };
	
	public static final int YourNumBTBL[] = { 
	624 , 625 , 626 , 627 , 628 , 629 , 630 , 631 , 632 , 633 };
	
	public static final int ClassicNumBTBL[] = { 
	659 , 660 , 661 , 662 , 663 , 664 , 665 , 666 , 667 , 668 };
	
	public static final int BonusNumBTBL[] = { 
	676 , 677 , 678 , 679 , 680 , 681 , 682 , 683 , 684 , 685 };

	/**
	 * The second column counts down from 8 to 1 as the id falls from 281 to 274.
	 */
	public static final int StageBarTBL_L[][] = { 
	{281 , 8} , {280 , 7} , {279 , 6} , {278 , 5} , 
	{277 , 4} , {276 , 3} , {275 , 2} , {274 , 1} ,  
	{65535 , 65535}};
	
	
	/**
	 * The second column halves from 64 down to 1, so each row's value is a single bit.
	 */
	public static final int StageBarTBL_M[][] = { 
	{273 , 64} , {272 , 32} , {271 , 16} , {270 , 8} , 
	{269 , 4} , {268 , 2} , {267 , 1} , {65535 , 65535}};
	
	
	public static final int StageBarTBL_R[][] = { 

	{289 , 8} , {288 , 7} , {287 , 6} , {286 , 5} , 
	{285 , 4} , {284 , 3} , {283 , 2} , {282 , 1} , 
	{65535 , 65535}};
	
	public static final int MineBarTBL_L[][] = { 
	{543 , 10} , {542 , 9} , {541 , 8} , {540 , 7} , 
	{539 , 6} , {538 , 5} , {537 , 4} , {536 , 3} , 
	{535 , 2} , {534 , 1} , {65535 , 65535}};
	
	public static final int MineBarTBL_M[][] = { 
	{523 , 64} , {522 , 32} , {521 , 16} , {520 , 8} , 
	{519 , 4} , {518 , 2} , {517 , 1} , {65535 , 65535}};
	
	/**
	 * The first three rows all carry 8, so this table has ten rows but only eight distinct values.
	 */
	public static final int MineBarTBL_R[][] = { 
	{533 , 8} , {532 , 8} , {531 , 8} , {530 , 7} ,
	{529 , 6} , {528 , 5} , {527 , 4} , {526 , 3} , 
	{525 , 2} , {524 , 1} , {65535 , 65535}};
	
	/**
	 * Zero-filled by Java array initialisation and never assigned here.
	 */
	private static final int EVTNULL00ACT[] = new int[60];
	
	/**
	 * All six rows are the same array object, so a write through any one row shows up in every
	 * row.
	 */
	public static final int EVTNULLACT[][] = {
		  EVTNULL00ACT ,EVTNULL00ACT ,EVTNULL00ACT ,EVTNULL00ACT ,EVTNULL00ACT ,EVTNULL00ACT
	};
}
